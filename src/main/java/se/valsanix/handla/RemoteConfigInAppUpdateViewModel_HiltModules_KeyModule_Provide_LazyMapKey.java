package se.valsanix.handla;

/**
 * Holds the class name used as lazy map key for the view model key binding.
 */
public final class RemoteConfigInAppUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must equal RemoteConfigInAppUpdateViewModel's fully qualified name. Renaming or moving the
   * class requires changing this string.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.RemoteConfigInAppUpdateViewModel";

  @SuppressWarnings("unused")
  static RemoteConfigInAppUpdateViewModel keepFieldType;
}
