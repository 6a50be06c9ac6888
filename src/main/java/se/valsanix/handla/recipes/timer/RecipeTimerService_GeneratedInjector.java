/*
 * Declares the one hook through which a RecipeTimerService instance receives its injected members.
 */
package se.valsanix.handla.recipes.timer;

public interface RecipeTimerService_GeneratedInjector {
  void injectRecipeTimerService(RecipeTimerService recipeTimerService);
}
