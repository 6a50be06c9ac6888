/*
 * Declares the single method a component calls to fill a RecipeCollectionsFragment's injected
 * members.
 */
package se.valsanix.handla.recipes.recipecollections;

public interface RecipeCollectionsFragment_GeneratedInjector {
  void injectRecipeCollectionsFragment(RecipeCollectionsFragment recipeCollectionsFragment);
}
