/*
 * Supplies the Boolean for SwishViewModel's key-set entry by delegating to KeyModule.provide,
 * which returns true; get boxes that value.
 */
package se.valsanix.handla.accounts.swish;

import dagger.internal.Factory;

public final class SwishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SwishViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SwishViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the shared stateless instance is built once, when create first touches this
   * class.
   */
  private static final class InstanceHolder {
    static final SwishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SwishViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
