/*
 * Holds ShoppingListBottomSheetViewModel's fully qualified name as the string key used for the
 * BindsModule lazy class-keyed binding.
 */
package se.valsanix.handla.shoppinglists;

public final class ShoppingListBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel";

  static ShoppingListBottomSheetViewModel keepFieldType;
}
