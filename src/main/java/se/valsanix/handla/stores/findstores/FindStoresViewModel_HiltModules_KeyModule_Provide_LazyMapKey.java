/*
 * Supplies the fully qualified class name used as the KeyModule's lazy map key.
 */
package se.valsanix.handla.stores.findstores;

public final class FindStoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FindStoresViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.stores.findstores.FindStoresViewModel";
}
