/*
 * Holds UrgentViewModel's fully qualified name for BindsModule's entry; it must follow any rename
 * or move of that class.
 */
package se.valsanix.handla.urgent;

public final class UrgentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.urgent.UrgentViewModel";

  static UrgentViewModel keepFieldType;
}
