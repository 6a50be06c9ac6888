/*
 * Holds the detail view model's fully qualified class name as the string form of a lazy map key,
 * plus a static field declared with that class's type.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

public final class ShoppingListDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel";

  static ShoppingListDetailViewModel keepFieldType;
}
