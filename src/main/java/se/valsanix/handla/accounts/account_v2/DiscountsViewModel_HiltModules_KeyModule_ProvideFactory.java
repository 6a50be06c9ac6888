/*
 * Exposes KeyModule.provide as a Dagger factory that returns a Boolean. create always returns one
 * shared instance, which the holder class creates on first access. get boxes the constant true
 * that provide returns.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;

public final class DiscountsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscountsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscountsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DiscountsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
