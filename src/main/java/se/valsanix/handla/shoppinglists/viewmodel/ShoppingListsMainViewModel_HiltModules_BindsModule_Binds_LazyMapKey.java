/*
 * Holds ShoppingListsMainViewModel's fully qualified name as the string form of BindsModule's lazy
 * map key, with a static field declared with that class's type.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

public final class ShoppingListsMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsMainViewModel";

  static ShoppingListsMainViewModel keepFieldType;
}
