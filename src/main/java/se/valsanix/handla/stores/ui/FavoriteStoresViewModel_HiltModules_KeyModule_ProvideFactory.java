/*
 * Dagger factory for KeyModule's boolean, which delegates to KeyModule.provide and so always
 * yields true. Its create method returns one shared instance.
 */
package se.valsanix.handla.stores.ui;

import dagger.internal.Factory;

public final class FavoriteStoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteStoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteStoresViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared instance until create first touches it.
   */
  private static final class InstanceHolder {
    static final FavoriteStoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteStoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
