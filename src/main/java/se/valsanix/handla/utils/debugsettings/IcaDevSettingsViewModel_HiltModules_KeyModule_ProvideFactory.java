/*
 * Supplies the constant true for the Hilt key-set entry by delegating to KeyModule.provide().
 * create() always returns the single instance in InstanceHolder, which the JVM builds on first use
 * of that nested class without explicit locking.
 */
package se.valsanix.handla.utils.debugsettings;

import dagger.internal.Factory;

public final class IcaDevSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IcaDevSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IcaDevSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final IcaDevSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IcaDevSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
