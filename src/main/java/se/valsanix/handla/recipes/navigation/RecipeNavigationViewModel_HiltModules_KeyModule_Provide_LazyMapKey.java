/*
 * Names the view model class as a string for the key-set entry's lazy key, while keepFieldType
 * references the class type.
 */
package se.valsanix.handla.recipes.navigation;

public final class RecipeNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecipeNavigationViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.navigation.RecipeNavigationViewModel";
}
