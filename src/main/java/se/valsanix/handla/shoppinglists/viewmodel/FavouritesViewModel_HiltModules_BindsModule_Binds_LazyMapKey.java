/*
 * Holds FavouritesViewModel's fully qualified name as its lazy key string; keepFieldType only
 * references the type.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

@SuppressWarnings("unchecked")
public final class FavouritesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FavouritesViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel";
}
