/*
 * Keeps a field typed RecipeCollectionSharingViewModel beside a string holding that class's fully
 * qualified name.
 */
package se.valsanix.handla.recipes.sharing;

public final class RecipeCollectionSharingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecipeCollectionSharingViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel";
}
