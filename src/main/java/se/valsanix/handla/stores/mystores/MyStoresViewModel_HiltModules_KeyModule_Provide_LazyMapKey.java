/*
 * Holds the fully qualified view-model class name used as the lazy map key for the key-set
 * contribution.
 */
package se.valsanix.handla.stores.mystores;

public final class MyStoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.stores.mystores.MyStoresViewModel";

  static MyStoresViewModel keepFieldType;
}
