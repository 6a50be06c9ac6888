/*
 * Declares the single method through which a RecipeDetailFragment receives its injected
 * dependencies.
 */
package se.valsanix.handla.recipes;

public interface RecipeDetailFragment_GeneratedInjector {
  void injectRecipeDetailFragment(RecipeDetailFragment recipeDetailFragment);
}
