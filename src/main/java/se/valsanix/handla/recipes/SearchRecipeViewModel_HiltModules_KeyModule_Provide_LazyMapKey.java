/*
 * Records SearchRecipeViewModel's class name as the lazy key for the KeyModule key-set entry.
 */
package se.valsanix.handla.recipes;

public final class SearchRecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchRecipeViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.SearchRecipeViewModel";
}
