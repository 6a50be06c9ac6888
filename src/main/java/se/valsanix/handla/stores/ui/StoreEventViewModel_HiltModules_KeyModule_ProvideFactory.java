/*
 * Exposes KeyModule.provide() as a factory of Boolean. get() boxes its result, which is always
 * true, and create() returns one shared instance held lazily in InstanceHolder.
 */
package se.valsanix.handla.stores.ui;

import dagger.internal.Factory;

public final class StoreEventViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreEventViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoreEventViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final StoreEventViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreEventViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
