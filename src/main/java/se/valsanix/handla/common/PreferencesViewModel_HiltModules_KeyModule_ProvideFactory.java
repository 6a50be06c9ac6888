/*
 * Exposes KeyModule's constant true entry as a Dagger factory. create() always returns the single
 * instance held by the nested class, which is built the first time that class loads. get() boxes
 * the result of provide(), which forwards to KeyModule.provide().
 */
package se.valsanix.handla.common;

import dagger.internal.Factory;

public final class PreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PreferencesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final PreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
