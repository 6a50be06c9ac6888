/*
 * Holds the class-name string that keys BindsModule's ViewModel binding for PreferencesViewModel.
 */
package se.valsanix.handla.common;

public final class PreferencesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.common.PreferencesViewModel";

  static PreferencesViewModel keepFieldType;
}
