/*
 * Pairs the lazy key's class-name string with a field typed StoreMapViewModel.
 */
package se.valsanix.handla.stores.storemap;

public final class StoreMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StoreMapViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.stores.storemap.StoreMapViewModel";
}
