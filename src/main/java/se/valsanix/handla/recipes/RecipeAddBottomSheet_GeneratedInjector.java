/*
 * Declares the method that injects dependencies into a RecipeAddBottomSheet instance.
 */
package se.valsanix.handla.recipes;

public interface RecipeAddBottomSheet_GeneratedInjector {
  void injectRecipeAddBottomSheet(RecipeAddBottomSheet recipeAddBottomSheet);
}
