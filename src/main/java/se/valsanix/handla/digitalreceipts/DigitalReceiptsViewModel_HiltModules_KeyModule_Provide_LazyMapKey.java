/*
 * Holds the view model's fully qualified name as a string map key, plus a field of the view
 * model's type that keeps the class referenced.
 */
package se.valsanix.handla.digitalreceipts;

public final class DigitalReceiptsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel";

  static DigitalReceiptsViewModel keepFieldType;
}
