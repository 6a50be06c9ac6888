/*
 * Pairs the lazy key's class-name string with a field typed FavoriteStoresViewModel.
 */
package se.valsanix.handla.stores.ui;

public final class FavoriteStoresViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavoriteStoresViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.stores.ui.FavoriteStoresViewModel";
}
