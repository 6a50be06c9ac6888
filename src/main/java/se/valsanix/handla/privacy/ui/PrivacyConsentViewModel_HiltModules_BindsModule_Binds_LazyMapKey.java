/*
 * Holds the class name string used as the lazy class key for the BindsModule binding.
 */
package se.valsanix.handla.privacy.ui;

public final class PrivacyConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PrivacyConsentViewModel keepFieldType = null;
  public static String lazyClassKeyName = "se.valsanix.handla.privacy.ui.PrivacyConsentViewModel";
}
