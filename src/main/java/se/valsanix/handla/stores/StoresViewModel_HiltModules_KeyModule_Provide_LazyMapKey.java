/*
 * Holds the string name used as the lazy class key for the KeyModule key-set entry, plus a
 * StoresViewModel-typed field that references that class.
 */
package se.valsanix.handla.stores;

public final class StoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.stores.StoresViewModel";

  static StoresViewModel keepFieldType;
}
