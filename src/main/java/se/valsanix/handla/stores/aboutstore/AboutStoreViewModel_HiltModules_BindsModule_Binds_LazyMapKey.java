/*
 * Supplies the fully qualified class name used as the BindsModule's lazy map key.
 */
package se.valsanix.handla.stores.aboutstore;

public final class AboutStoreViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AboutStoreViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.stores.aboutstore.AboutStoreViewModel";
}
