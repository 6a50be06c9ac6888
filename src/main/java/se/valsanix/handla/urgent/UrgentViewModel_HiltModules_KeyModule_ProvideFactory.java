/*
 * Supplies KeyModule's constant true as a Boolean: get() and provide() both delegate to
 * KeyModule.provide(). create() returns one shared instance, which the holder class builds on
 * first use.
 */
package se.valsanix.handla.urgent;

import dagger.internal.Factory;

public final class UrgentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UrgentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UrgentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UrgentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UrgentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
