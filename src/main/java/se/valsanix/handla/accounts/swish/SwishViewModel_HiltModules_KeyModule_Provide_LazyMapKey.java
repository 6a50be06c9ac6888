/*
 * Holds SwishViewModel's fully qualified name as the lazy map key for its key-set entry.
 */
package se.valsanix.handla.accounts.swish;

public final class SwishViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SwishViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.accounts.swish.SwishViewModel";
}
