/*
 * Holds the class-name string that keys KeyModule's true entry for PreferencesViewModel.
 */
package se.valsanix.handla.common;

public final class PreferencesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.common.PreferencesViewModel";

  static PreferencesViewModel keepFieldType;
}
