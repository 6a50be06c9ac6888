package se.valsanix.handla.recipes.savedrecipes;

/**
 * Implemented by the component so that SavedRecipesFragment can receive its field injections.
 */
public interface SavedRecipesFragment_GeneratedInjector {
  void injectSavedRecipesFragment(SavedRecipesFragment savedRecipesFragment);
}
