/*
 * Builds PagingModeStateController from the recipe repository, two DAOs for saved recipe ids (one
 * plain, one for search) and the owning view model's ViewModelLifecycle. create keeps the four
 * providers. get resolves them in constructor order and passes them to newInstance. The same
 * controller type is also a dependency of PagedSavedRecipesRepository and SavedRecipesViewmodel,
 * so whether those share one controller depends on how the component scopes this factory.
 */
package se.valsanix.handla.recipes.savedrecipes;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao;
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao;

public final class PagingModeStateController_Factory implements Factory<PagingModeStateController> {
  private final Provider<RecipeRepository> recipeRepositoryProvider;

  /**
   * Provider for the DAO of plain saved recipe ids; the search variant has its own separate
   * provider below.
   */
  private final Provider<PagedSavedRecipeIdsDao> pagedSavedRecipeIdsDaoProvider;

  private final Provider<SearchPagedSavedRecipeIdsDao> searchPagedSavedRecipeIdsDaoProvider;

  /**
   * Lifecycle of the owning view model, so this factory only works inside a component that binds
   * ViewModelLifecycle.
   */
  private final Provider<ViewModelLifecycle> lifecycleProvider;

  public PagingModeStateController_Factory(Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<PagedSavedRecipeIdsDao> pagedSavedRecipeIdsDaoProvider,
      Provider<SearchPagedSavedRecipeIdsDao> searchPagedSavedRecipeIdsDaoProvider,
      Provider<ViewModelLifecycle> lifecycleProvider) {
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.pagedSavedRecipeIdsDaoProvider = pagedSavedRecipeIdsDaoProvider;
    this.searchPagedSavedRecipeIdsDaoProvider = searchPagedSavedRecipeIdsDaoProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public PagingModeStateController get() {
    // Resolves all four dependencies and builds a new controller on every call.
    return newInstance(recipeRepositoryProvider.get(), pagedSavedRecipeIdsDaoProvider.get(), searchPagedSavedRecipeIdsDaoProvider.get(), lifecycleProvider.get());
  }

  public static PagingModeStateController_Factory create(
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<PagedSavedRecipeIdsDao> pagedSavedRecipeIdsDaoProvider,
      javax.inject.Provider<SearchPagedSavedRecipeIdsDao> searchPagedSavedRecipeIdsDaoProvider,
      javax.inject.Provider<ViewModelLifecycle> lifecycleProvider) {
    // Adapts each javax.inject provider so the stored fields share Dagger's Provider type.
    return new PagingModeStateController_Factory(Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(pagedSavedRecipeIdsDaoProvider), Providers.asDaggerProvider(searchPagedSavedRecipeIdsDaoProvider), Providers.asDaggerProvider(lifecycleProvider));
  }

  public static PagingModeStateController_Factory create(
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<PagedSavedRecipeIdsDao> pagedSavedRecipeIdsDaoProvider,
      Provider<SearchPagedSavedRecipeIdsDao> searchPagedSavedRecipeIdsDaoProvider,
      Provider<ViewModelLifecycle> lifecycleProvider) {
    // Keeps the given Dagger providers as they are.
    return new PagingModeStateController_Factory(recipeRepositoryProvider, pagedSavedRecipeIdsDaoProvider, searchPagedSavedRecipeIdsDaoProvider, lifecycleProvider);
  }

  public static PagingModeStateController newInstance(RecipeRepository recipeRepository,
      PagedSavedRecipeIdsDao pagedSavedRecipeIdsDao,
      SearchPagedSavedRecipeIdsDao searchPagedSavedRecipeIdsDao, ViewModelLifecycle lifecycle) {
    // Argument order follows the constructor: repository, plain ids DAO, search ids DAO,
    // lifecycle.
    return new PagingModeStateController(recipeRepository, pagedSavedRecipeIdsDao, searchPagedSavedRecipeIdsDao, lifecycle);
  }
}
