/*
 * Supplies the KeyModule marker value, which is always true, as a Dagger factory through one
 * shared instance.
 */
package se.valsanix.handla.accounts.ui.account;

import dagger.internal.Factory;

public final class AvailableAmountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Boxes the primitive result into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  public static AvailableAmountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AvailableAmountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE when create() first touches this holder, so the single instance is
   * made lazily without explicit locking.
   */
  private static final class InstanceHolder {
    static final AvailableAmountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AvailableAmountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
