/*
 * Records the class-name string that keys the KeyModule key-set entry for the view model.
 */
package se.valsanix.handla.recipes;

public final class UserSavedRecipesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.UserSavedRecipesViewModel";

  static UserSavedRecipesViewModel keepFieldType;
}
