/*
 * Pairs a field typed SavedRecipesViewmodel with a string that spells that class's fully qualified
 * name.
 */
package se.valsanix.handla.recipes.savedrecipes;

public final class SavedRecipesViewmodel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SavedRecipesViewmodel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.savedrecipes.SavedRecipesViewmodel";
}
