/*
 * Records SearchRecipeViewModel's class name as the lazy key for the BindsModule map entry.
 */
package se.valsanix.handla.recipes;

public final class SearchRecipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchRecipeViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.SearchRecipeViewModel";
}
