/*
 * Holds ShoppingListDetailViewModel's fully qualified name as its lazy key string; keepFieldType
 * only references the type.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

@SuppressWarnings("unchecked")
public final class ShoppingListDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShoppingListDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel";
}
