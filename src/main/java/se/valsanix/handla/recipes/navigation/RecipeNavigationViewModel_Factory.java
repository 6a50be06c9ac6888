/*
 * Builds RecipeNavigationViewModel from a single RecipeNavigationFlow provider. The provider is
 * stored at construction and is only asked for a flow inside get(), which passes that flow to
 * newInstance.
 */
package se.valsanix.handla.recipes.navigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecipeNavigationViewModel_Factory implements Factory<RecipeNavigationViewModel> {
  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  public RecipeNavigationViewModel_Factory(
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
  }

  @Override
  public RecipeNavigationViewModel get() {
    // Each call yields a new view model. Whether successive view models share one flow depends on
    // the provider.
    return newInstance(recipeNavigationFlowProvider.get());
  }

  public static RecipeNavigationViewModel_Factory create(
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    // Wraps a javax.inject provider into the Dagger Provider type that the field expects.
    return new RecipeNavigationViewModel_Factory(Providers.asDaggerProvider(recipeNavigationFlowProvider));
  }

  public static RecipeNavigationViewModel_Factory create(
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    return new RecipeNavigationViewModel_Factory(recipeNavigationFlowProvider);
  }

  public static RecipeNavigationViewModel newInstance(RecipeNavigationFlow recipeNavigationFlow) {
    return new RecipeNavigationViewModel(recipeNavigationFlow);
  }
}
