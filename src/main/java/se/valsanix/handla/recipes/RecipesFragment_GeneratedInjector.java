/*
 * Declares one method that receives a RecipesFragment so its dependencies can be injected into it.
 */
package se.valsanix.handla.recipes;

public interface RecipesFragment_GeneratedInjector {
  void injectRecipesFragment(RecipesFragment recipesFragment);
}
