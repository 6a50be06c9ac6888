/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() boxes the constant true, and create()
 * hands back one shared instance instead of allocating a new factory.
 */
package se.valsanix.handla.privacy.ui;

import dagger.internal.Factory;

public final class PrivacyConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivacyConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Each call returns the same object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivacyConsentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Under Java class-initialization rules, this holder class builds the shared factory only when
   * create() first touches it.
   */
  private static final class InstanceHolder {
    static final PrivacyConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
