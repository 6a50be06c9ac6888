/*
 * Declares one method that receives a RecipeTimerSheetFragment so its dependencies can be injected
 * into it.
 */
package se.valsanix.handla.recipes;

public interface RecipeTimerSheetFragment_GeneratedInjector {
  void injectRecipeTimerSheetFragment(RecipeTimerSheetFragment recipeTimerSheetFragment);
}
