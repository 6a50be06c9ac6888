/*
 * Holds ShoppingListBottomSheetViewModel's fully qualified name as the string key used for the
 * KeyModule lazy class-keyed entry.
 */
package se.valsanix.handla.shoppinglists;

public final class ShoppingListBottomSheetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel";

  static ShoppingListBottomSheetViewModel keepFieldType;
}
