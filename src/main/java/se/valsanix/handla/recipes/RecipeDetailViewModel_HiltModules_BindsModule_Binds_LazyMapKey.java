package se.valsanix.handla.recipes;

public final class RecipeDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference that keeps the class name below tied to the real class.
  static RecipeDetailViewModel keepFieldType;

  /**
   * The map key is this string, which must equal the fully qualified class name.
   */
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.RecipeDetailViewModel";
}
