/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean. It takes no dependencies, so create
 * always returns the same instance, built once by the JVM when the nested holder class is first
 * initialized.
 */
package se.valsanix.handla.stores.findstores;

import dagger.internal.Factory;

public final class FindStoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FindStoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FindStoresViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FindStoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindStoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
