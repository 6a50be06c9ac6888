/*
 * Names the view model class as a string for the key-set entry's lazy key, while keepFieldType
 * keeps a reference to the class type.
 */
package se.valsanix.handla.recipes.recipecollectiondetail;

public final class RecipeCollectionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static RecipeCollectionDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionDetailViewModel";
}
