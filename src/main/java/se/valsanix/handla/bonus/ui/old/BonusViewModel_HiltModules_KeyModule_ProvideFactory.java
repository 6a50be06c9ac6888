/*
 * Exposes KeyModule's constant true entry as a Dagger factory. create() always returns one shared
 * instance, built the first time the nested holder class is loaded. get() boxes the boolean from
 * provide(), which delegates to KeyModule.provide().
 */
package se.valsanix.handla.bonus.ui.old;

import dagger.internal.Factory;

public final class BonusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BonusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BonusViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BonusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
