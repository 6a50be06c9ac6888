/*
 * Declares one method that receives a SearchRecipeFragment so its dependencies can be injected
 * into it.
 */
package se.valsanix.handla.recipes;

public interface SearchRecipeFragment_GeneratedInjector {
  void injectSearchRecipeFragment(SearchRecipeFragment searchRecipeFragment);
}
