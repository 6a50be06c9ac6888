package se.valsanix.handla;

/**
 * Holds the class name used as lazy map key for the view model binding.
 */
public final class ToolbarViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal ToolbarViewModel's fully qualified name. Renaming or moving the class requires
   * changing this string.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.ToolbarViewModel";

  @SuppressWarnings("unused")
  static ToolbarViewModel keepFieldType;
}
