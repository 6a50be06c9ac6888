/*
 * Holds the string name used as the lazy class key for the BindsModule map entry, plus a field
 * typed as StoresViewModel that keeps a reference to that class.
 */
package se.valsanix.handla.stores;

public final class StoresViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.stores.StoresViewModel";

  static StoresViewModel keepFieldType;
}
