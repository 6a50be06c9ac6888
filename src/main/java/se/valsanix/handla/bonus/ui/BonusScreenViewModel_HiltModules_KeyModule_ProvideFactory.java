/*
 * Supplies the KeyModule boolean through a Factory whose single instance lives in a lazily
 * initialized holder class. get() boxes the result of provide(), which delegates to
 * KeyModule.provide and always yields true.
 */
package se.valsanix.handla.bonus.ui;

import dagger.internal.Factory;

public final class BonusScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BonusScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BonusScreenViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BonusScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
