package se.valsanix.handla.recipes.recipecollectiondetail;

/**
 * Implemented by the component so that RecipeCollectionDetailFragment can receive its field injections.
 */
public interface RecipeCollectionDetailFragment_GeneratedInjector {
  void injectRecipeCollectionDetailFragment(RecipeCollectionDetailFragment recipeCollectionDetailFragment);
}
