/*
 * Supplies the Boolean for TechnicalInfoViewModel's key-set entry by delegating to
 * KeyModule.provide, which returns true. The factory has no state, so create hands out one shared
 * instance.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo;

import dagger.internal.Factory;

public final class TechnicalInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TechnicalInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TechnicalInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the shared instance until create first runs, and JVM class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    static final TechnicalInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TechnicalInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
