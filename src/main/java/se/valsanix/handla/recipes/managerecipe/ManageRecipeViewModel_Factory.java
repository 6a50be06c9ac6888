/*
 * Builds ManageRecipeViewModel instances from three providers: navigation flow, snackbar flow and
 * recipe repository. Each get call reads one value from each provider and passes them to
 * newInstance. newInstance is the only place the constructor is invoked. The create overloads
 * differ only in whether incoming providers are javax.inject ones needing a wrap or already Dagger
 * providers.
 */
package se.valsanix.handla.recipes.managerecipe;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;

public final class ManageRecipeViewModel_Factory implements Factory<ManageRecipeViewModel> {
  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  public ManageRecipeViewModel_Factory(
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
  }

  @Override
  public ManageRecipeViewModel get() {
    // Arguments go in constructor order, navigation flow then snackbar flow then repository.
    // Changing the constructor's parameter order means changing this call and newInstance
    // together.
    return newInstance(recipeNavigationFlowProvider.get(), crudSnackbarFlowProvider.get(), recipeRepositoryProvider.get());
  }

  public static ManageRecipeViewModel_Factory create(
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider) {
    // Wraps all three javax.inject providers in the same order as the constructor parameters, so
    // the navigation provider lands in the first field.
    return new ManageRecipeViewModel_Factory(Providers.asDaggerProvider(recipeNavigationFlowProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeRepositoryProvider));
  }

  public static ManageRecipeViewModel_Factory create(
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    return new ManageRecipeViewModel_Factory(recipeNavigationFlowProvider, crudSnackbarFlowProvider, recipeRepositoryProvider);
  }

  /**
   * Static so callers holding ready-made dependencies can build the view model without creating a
   * factory or any providers.
   */
  public static ManageRecipeViewModel newInstance(RecipeNavigationFlow recipeNavigationFlow,
      CrudSnackbarFlow crudSnackbarFlow, RecipeRepository recipeRepository) {
    return new ManageRecipeViewModel(recipeNavigationFlow, crudSnackbarFlow, recipeRepository);
  }
}
