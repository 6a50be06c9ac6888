/*
 * Exposes KeyModule.provide as a Boolean factory backed by one shared instance. get boxes the true
 * that provide returns. create always hands back the InstanceHolder singleton, since the factory
 * keeps no state.
 */
package se.valsanix.handla.recipes.addrecipestocollection;

import dagger.internal.Factory;

public final class AddRecipesToCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddRecipesToCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddRecipesToCollectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers construction until create first runs, and JVM class initialization builds
   * the instance exactly once.
   */
  private static final class InstanceHolder {
    static final AddRecipesToCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddRecipesToCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
