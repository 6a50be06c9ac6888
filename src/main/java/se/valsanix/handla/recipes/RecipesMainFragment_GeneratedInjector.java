/*
 * Declares one method that receives a RecipesMainFragment so its dependencies can be injected into
 * it.
 */
package se.valsanix.handla.recipes;

public interface RecipesMainFragment_GeneratedInjector {
  void injectRecipesMainFragment(RecipesMainFragment recipesMainFragment);
}
