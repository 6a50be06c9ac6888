package se.valsanix.handla.recipes.managerecipe;

/**
 * Holds the name of the view model class used as a lazy map key.
 */
public final class ManageRecipeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match the view model's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.managerecipe.ManageRecipeViewModel";

  /**
   * Keeps a reference to the key class type.
   */
  static ManageRecipeViewModel keepFieldType;
}
