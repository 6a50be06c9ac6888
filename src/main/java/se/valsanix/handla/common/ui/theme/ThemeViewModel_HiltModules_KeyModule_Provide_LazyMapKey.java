/*
 * Holds the class-name string that keys KeyModule's true entry for ThemeViewModel.
 */
package se.valsanix.handla.common.ui.theme;

public final class ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.common.ui.theme.ThemeViewModel";

  static ThemeViewModel keepFieldType;
}
