/*
 * Pairs a field typed RecipeCollectionSharingViewModel with a string spelling that class's fully
 * qualified name.
 */
package se.valsanix.handla.recipes.sharing;

public final class RecipeCollectionSharingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecipeCollectionSharingViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel";
}
