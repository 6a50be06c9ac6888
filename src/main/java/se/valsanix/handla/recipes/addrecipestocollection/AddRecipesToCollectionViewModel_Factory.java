/*
 * Builds AddRecipesToCollectionViewModel instances by combining five injected dependencies with an
 * AddRecipesVariant that the caller passes in each time. The constructor stores one provider per
 * dependency. get resolves every provider at call time and hands the results to newInstance, which
 * calls the view model constructor directly, with the variant in second position. The two create
 * overloads differ only in the provider type they accept: javax.inject providers are wrapped with
 * Providers.asDaggerProvider, and dagger.internal providers pass through unchanged.
 */
package se.valsanix.handla.recipes.addrecipestocollection;

import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow;

public final class AddRecipesToCollectionViewModel_Factory {
  /**
   * Read on each get call, not when this factory is built, so the scope in use is whatever the
   * provider returns at that moment.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<RecipeRepository> recipesRepositoryProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeNavigationFlow> recipeNavigationFlowProvider;

  public AddRecipesToCollectionViewModel_Factory(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.recipesRepositoryProvider = recipesRepositoryProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeNavigationFlowProvider = recipeNavigationFlowProvider;
  }

  /**
   * The variant is not injected but supplied per call, so one factory serves every variant. Each
   * call invokes get on all five providers. Whether two view models share a repository or flow
   * therefore depends on how those providers are scoped, not on this class.
   */
  public AddRecipesToCollectionViewModel get(AddRecipesVariant addRecipesVariant) {
    return newInstance(applicationScopeProvider.get(), addRecipesVariant, recipesRepositoryProvider.get(), recipeCollectionsRepositoryProvider.get(), crudSnackbarFlowProvider.get(), recipeNavigationFlowProvider.get());
  }

  public static AddRecipesToCollectionViewModel_Factory create(
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<RecipeRepository> recipesRepositoryProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    // Wrapping lets callers that hold javax.inject providers reach the same constructor as the
    // overload below.
    return new AddRecipesToCollectionViewModel_Factory(Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(recipesRepositoryProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeNavigationFlowProvider));
  }

  public static AddRecipesToCollectionViewModel_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<RecipeRepository> recipesRepositoryProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeNavigationFlow> recipeNavigationFlowProvider) {
    return new AddRecipesToCollectionViewModel_Factory(applicationScopeProvider, recipesRepositoryProvider, recipeCollectionsRepositoryProvider, crudSnackbarFlowProvider, recipeNavigationFlowProvider);
  }

  /**
   * Passes its arguments straight through in the constructor's order: scope, variant, recipes
   * repository, collections repository, snackbar flow, navigation flow. Nothing is checked here.
   */
  public static AddRecipesToCollectionViewModel newInstance(CoroutineScope applicationScope,
      AddRecipesVariant addRecipesVariant, RecipeRepository recipesRepository,
      RecipeCollectionsRepository recipeCollectionsRepository, CrudSnackbarFlow crudSnackbarFlow,
      RecipeNavigationFlow recipeNavigationFlow) {
    return new AddRecipesToCollectionViewModel(applicationScope, addRecipesVariant, recipesRepository, recipeCollectionsRepository, crudSnackbarFlow, recipeNavigationFlow);
  }
}
