/*
 * Builds PagedSavedRecipesRepository from five dependencies: the recipe repository, the recipes
 * API, the recipe offers state holder, the paging mode controller and the ViewModelLifecycle of
 * the owning view model. create keeps the five providers. get resolves them in constructor order
 * and passes the results to newInstance. The lifecycle dependency ties the repository to one view
 * model, so its providers must come from a component where a ViewModelLifecycle is bound.
 */
package se.valsanix.handla.recipes.savedrecipes;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.RecipesApi;
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder;

public final class PagedSavedRecipesRepository_Factory implements Factory<PagedSavedRecipesRepository> {
  /**
   * Provider fields are assigned once and read only in get; their order matches the repository
   * constructor's parameters.
   */
  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<RecipesApi> apiProvider;

  private final Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider;

  private final Provider<PagingModeStateController> pagingModeStateControllerProvider;

  /**
   * Supplies the owning view model's lifecycle; resolving it outside a view-model component would
   * fail for lack of a binding.
   */
  private final Provider<ViewModelLifecycle> lifecycleProvider;

  public PagedSavedRecipesRepository_Factory(
      Provider<RecipeRepository> recipeRepositoryProvider, Provider<RecipesApi> apiProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<PagingModeStateController> pagingModeStateControllerProvider,
      Provider<ViewModelLifecycle> lifecycleProvider) {
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.apiProvider = apiProvider;
    this.recipeOffersStateHolderProvider = recipeOffersStateHolderProvider;
    this.pagingModeStateControllerProvider = pagingModeStateControllerProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public PagedSavedRecipesRepository get() {
    // Each call constructs a new repository; all five dependencies are fetched at that moment, so
    // a provider failing here aborts the whole construction.
    return newInstance(recipeRepositoryProvider.get(), apiProvider.get(), recipeOffersStateHolderProvider.get(), pagingModeStateControllerProvider.get(), lifecycleProvider.get());
  }

  public static PagedSavedRecipesRepository_Factory create(
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<RecipesApi> apiProvider,
      javax.inject.Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      javax.inject.Provider<PagingModeStateController> pagingModeStateControllerProvider,
      javax.inject.Provider<ViewModelLifecycle> lifecycleProvider) {
    // Every javax.inject provider is wrapped by Providers.asDaggerProvider; an argument that is
    // already a Dagger provider can use the other overload instead.
    return new PagedSavedRecipesRepository_Factory(Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(recipeOffersStateHolderProvider), Providers.asDaggerProvider(pagingModeStateControllerProvider), Providers.asDaggerProvider(lifecycleProvider));
  }

  public static PagedSavedRecipesRepository_Factory create(
      Provider<RecipeRepository> recipeRepositoryProvider, Provider<RecipesApi> apiProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<PagingModeStateController> pagingModeStateControllerProvider,
      Provider<ViewModelLifecycle> lifecycleProvider) {
    // Stores the Dagger providers unchanged, in the same order as the constructor's fields.
    return new PagedSavedRecipesRepository_Factory(recipeRepositoryProvider, apiProvider, recipeOffersStateHolderProvider, pagingModeStateControllerProvider, lifecycleProvider);
  }

  public static PagedSavedRecipesRepository newInstance(RecipeRepository recipeRepository,
      RecipesApi api, RecipeOffersStateHolder recipeOffersStateHolder,
      PagingModeStateController pagingModeStateController, ViewModelLifecycle lifecycle) {
    // The constructor's parameter list must match this call's order: repository, api, offers
    // holder, paging controller, lifecycle.
    return new PagedSavedRecipesRepository(recipeRepository, api, recipeOffersStateHolder, pagingModeStateController, lifecycle);
  }
}
