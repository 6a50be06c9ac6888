package se.valsanix.handla.shoppinglists.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShoppingListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The string below must equal ShoppingListViewModel's full class name, or the lazy key will not
  // match.
  static ShoppingListViewModel keepFieldType;

  /**
   * Class name used as the lazy map key of the binding method.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListViewModel";
}
