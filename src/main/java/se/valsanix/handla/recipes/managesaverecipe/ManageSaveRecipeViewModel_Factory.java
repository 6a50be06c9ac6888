/*
 * Builds ManageSaveRecipeViewModel instances that need a recipe supplied at call time plus five
 * injected dependencies. The class does not implement Factory, because its get takes the recipe as
 * a parameter instead of taking no arguments. Each get call reads the five providers and passes
 * everything to newInstance. ManageSaveRecipeViewModel_Factory_Impl calls get when its own create
 * receives a recipe.
 */
package se.valsanix.handla.recipes.managesaverecipe;

import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;

public final class ManageSaveRecipeViewModel_Factory {
  /**
   * Holds the recipe repository provider. The field name differs from the view model's parameter
   * only in wording, and the value is passed straight through.
   */
  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  /**
   * Supplies the CoroutineScope handed to the view model; what lifetime that scope has is decided
   * by whoever binds it.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public ManageSaveRecipeViewModel_Factory(
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  /**
   * The recipe comes from the caller and is not looked up through a provider. Each call builds a
   * new view model with fresh provider reads, for example one per recipe opened.
   */
  public ManageSaveRecipeViewModel get(RecipeV2.Recipe recipe) {
    return newInstance(recipe, recipesRepositoryProvider.get(), recipeCollectionsRepositoryProvider.get(), crudSnackbarFlowProvider.get(), recipeNavigationFlowProvider.get(), applicationScopeProvider.get());
  }

  public static ManageSaveRecipeViewModel_Factory create(
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider) {
    // Adapts each of the five javax.inject providers to a Dagger provider, keeping the
    // constructor's parameter order.
    return new ManageSaveRecipeViewModel_Factory(Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeNavigationFlowProvider), Providers.asDaggerProvider(applicationScopeProvider));
  }

  public static ManageSaveRecipeViewModel_Factory create(
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    // Providers here are already of the Dagger type, so they are stored as given.
    return new ManageSaveRecipeViewModel_Factory(recipesRepositoryProvider, recipeCollectionsRepositoryProvider, crudSnackbarFlowProvider, recipeNavigationFlowProvider, applicationScopeProvider);
  }

  /**
   * The recipe comes first, followed by the injected dependencies in the same order as the fields.
   * A call from get with recipe r passes r, the repository, the collections repository, the
   * snackbar flow, the navigation flow and the scope.
   */
  public static ManageSaveRecipeViewModel newInstance(RecipeV2.Recipe recipe,
      RecipeRepository recipesRepository, RecipeCollectionsRepository recipeCollectionsRepository,
      CrudSnackbarFlow crudSnackbarFlow, RecipeNavigationFlow recipeNavigationFlow,
      CoroutineScope applicationScope) {
    return new ManageSaveRecipeViewModel(recipe, recipesRepository, recipeCollectionsRepository, crudSnackbarFlow, recipeNavigationFlow, applicationScope);
  }
}
