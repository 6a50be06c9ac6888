/*
 * Records RecipeViewModel's class name as the lazy key for the BindsModule map entry.
 */
package se.valsanix.handla.recipes;

public final class RecipeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecipeViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.RecipeViewModel";
}
