package se.valsanix.handla.recipes.managesaverecipe;

/**
 * Holds the name of the view model class used as a lazy map key.
 */
public final class ManageSaveRecipeViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name, or the keyed lookup misses.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipeViewModel";

  /**
   * Keeps a reference to the key class type.
   */
  static ManageSaveRecipeViewModel keepFieldType;
}
