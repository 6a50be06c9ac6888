/*
 * Holds the class-name string that keys BindsModule's ViewModel binding for ThemeViewModel.
 */
package se.valsanix.handla.common.ui.theme;

public final class ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.common.ui.theme.ThemeViewModel";

  static ThemeViewModel keepFieldType;
}
