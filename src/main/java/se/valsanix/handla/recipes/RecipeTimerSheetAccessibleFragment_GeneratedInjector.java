/*
 * Declares one method that injects dependencies into a RecipeTimerSheetAccessibleFragment
 * instance.
 */
package se.valsanix.handla.recipes;

public interface RecipeTimerSheetAccessibleFragment_GeneratedInjector {
  void injectRecipeTimerSheetAccessibleFragment(RecipeTimerSheetAccessibleFragment recipeTimerSheetAccessibleFragment);
}
