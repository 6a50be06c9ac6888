/*
 * Supplies the Boolean for the KeyModule key-set entry by delegating to KeyModule.provide, which
 * always yields true. A single shared instance is returned from every create() call.
 */
package se.valsanix.handla.stores;

import dagger.internal.Factory;

public final class StoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoresViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class on the first create() call, so INSTANCE is built lazily,
   * exactly once, with no explicit locking.
   */
  private static final class InstanceHolder {
    static final StoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
