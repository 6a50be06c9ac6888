/*
 * Dagger factory for KeyModule's boolean, which delegates to KeyModule.provide and so always
 * yields true. Its create method returns one shared instance.
 */
package se.valsanix.handla.stores.storemap;

import dagger.internal.Factory;

public final class StoreMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoreMapViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the shared instance until create first touches it.
   */
  private static final class InstanceHolder {
    static final StoreMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreMapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
