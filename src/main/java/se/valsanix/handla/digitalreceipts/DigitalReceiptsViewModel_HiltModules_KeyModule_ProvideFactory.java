/*
 * Supplies the Boolean key-set entry by delegating to KeyModule.provide, which returns true. One
 * shared factory, created on first use, serves every caller.
 */
package se.valsanix.handla.digitalreceipts;

import dagger.internal.Factory;

public final class DigitalReceiptsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed to Boolean here to satisfy the Factory type.
    return provide();
  }

  public static DigitalReceiptsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DigitalReceiptsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DigitalReceiptsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalReceiptsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
