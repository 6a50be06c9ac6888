/*
 * Holds UrgentViewModel's fully qualified name for KeyModule's entry; it must follow any rename or
 * move of that class.
 */
package se.valsanix.handla.urgent;

public final class UrgentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.urgent.UrgentViewModel";

  static UrgentViewModel keepFieldType;
}
