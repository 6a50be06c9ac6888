/*
 * Supplies the key set entry for DigitalIdViewModel: get() and provide() both return
 * KeyModule.provide(), which is always true, and create() returns one shared instance built when
 * the holder class is first initialized.
 */
package se.valsanix.handla.accounts.ui.digitalId;

import dagger.internal.Factory;

public final class DigitalIdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DigitalIdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DigitalIdViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final DigitalIdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DigitalIdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
