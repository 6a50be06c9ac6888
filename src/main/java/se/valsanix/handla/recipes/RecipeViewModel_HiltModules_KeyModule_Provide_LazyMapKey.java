/*
 * Records RecipeViewModel's class name as the lazy key for the KeyModule key-set entry.
 */
package se.valsanix.handla.recipes;

public final class RecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecipeViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.RecipeViewModel";
}
