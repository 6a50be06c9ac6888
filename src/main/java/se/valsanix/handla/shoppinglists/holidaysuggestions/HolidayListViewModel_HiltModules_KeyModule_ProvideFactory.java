/*
 * Supplies the key-set boolean for HolidayListViewModel through one shared factory instance.
 */
package se.valsanix.handla.shoppinglists.holidaysuggestions;

import dagger.internal.Factory;

public final class HolidayListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HolidayListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created lazily,
    // once, under JVM class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HolidayListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HolidayListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HolidayListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
