/*
 * Stateless Dagger factory for the KeyModule entry. Both get() and provide() return
 * KeyModule.provide(), which is always true, and create() always hands back the same instance.
 */
package se.valsanix.handla.stores;

import dagger.internal.Factory;

public final class FavoriteStoresOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteStoresOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteStoresOnboardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized on the first create() call through JVM class loading, so one shared instance
   * exists without explicit locking.
   */
  private static final class InstanceHolder {
    static final FavoriteStoresOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteStoresOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
