/*
 * Holds the view model's full class name as the string form of its lazy map key.
 */
package se.valsanix.handla.recipes.recipecollections;

public final class RecipeCollectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "se.valsanix.handla.recipes.recipecollections.RecipeCollectionsViewModel";

  /**
   * Typed field keeps a reference to the view model class next to the string key.
   */
  static RecipeCollectionsViewModel keepFieldType;
}
