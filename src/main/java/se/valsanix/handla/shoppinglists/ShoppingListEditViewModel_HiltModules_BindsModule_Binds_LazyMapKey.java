/*
 * Holds the view model's class name as a string, used as the lazy map key for the BindsModule
 * binding.
 */
package se.valsanix.handla.shoppinglists;

public final class ShoppingListEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShoppingListEditViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.ShoppingListEditViewModel";
}
