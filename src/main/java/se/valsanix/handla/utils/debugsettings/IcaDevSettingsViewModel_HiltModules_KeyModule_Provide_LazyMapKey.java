package se.valsanix.handla.utils.debugsettings;

public final class IcaDevSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The key string below must match the view model's qualified class name.
   */
  static IcaDevSettingsViewModel keepFieldType;

  // Class name used as the lazy map key.
  public static String lazyClassKeyName =
      "se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel";
}
