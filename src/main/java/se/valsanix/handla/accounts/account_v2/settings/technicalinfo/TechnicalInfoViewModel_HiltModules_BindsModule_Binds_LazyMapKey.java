/*
 * Holds TechnicalInfoViewModel's fully qualified name, which stands in for its class as the lazy
 * map key of the view-model map binding.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo;

public final class TechnicalInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TechnicalInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.account_v2.settings.technicalinfo.TechnicalInfoViewModel";
}
