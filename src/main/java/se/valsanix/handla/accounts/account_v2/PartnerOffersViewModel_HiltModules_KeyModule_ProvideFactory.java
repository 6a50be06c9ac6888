/*
 * Exposes KeyModule.provide as a Dagger factory that returns a Boolean. create always hands back
 * one shared instance, which the holder class builds on first use. get boxes the constant true
 * from provide.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;

public final class PartnerOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PartnerOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PartnerOffersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PartnerOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartnerOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
