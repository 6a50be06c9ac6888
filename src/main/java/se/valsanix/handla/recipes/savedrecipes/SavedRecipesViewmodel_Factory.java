/*
 * Builds SavedRecipesViewmodel from six dependencies: an application CoroutineScope, the recipe
 * offers state holder, the connectivity callback owner, the paged saved recipes repository, the
 * paging mode controller and the recipe repository. create keeps the six providers. get resolves
 * them in constructor order and hands them to newInstance, which calls the constructor.
 * PagedSavedRecipesRepository and PagingModeStateController, both taken here, themselves depend on
 * the offers holder and the controller, so the same types can reach the view model twice. Whether
 * those are one object or two is decided by the component's scoping, not by this factory.
 */
package se.valsanix.handla.recipes.savedrecipes;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder;

public final class SavedRecipesViewmodel_Factory implements Factory<SavedRecipesViewmodel> {
  /**
   * Supplies a CoroutineScope used as the application scope; the binding that chooses which scope
   * this is lives in the component, not here.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider;

  private final Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider;

  /**
   * The paged repository resolved through this provider builds its own offers holder and paging
   * controller through their providers.
   */
  private final Provider<PagedSavedRecipesRepository> pagedSavedRecipesRepositoryProvider;

  /**
   * Separate provider for the paging controller, so the view model and the paged repository each
   * request one.
   */
  private final Provider<PagingModeStateController> pagingModeStateControllerProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  public SavedRecipesViewmodel_Factory(Provider<CoroutineScope> applicationScopeProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider,
      Provider<PagedSavedRecipesRepository> pagedSavedRecipesRepositoryProvider,
      Provider<PagingModeStateController> pagingModeStateControllerProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    this.applicationScopeProvider = applicationScopeProvider;
    this.recipeOffersStateHolderProvider = recipeOffersStateHolderProvider;
    this.networkConnectivityCallbackOwnerProvider = networkConnectivityCallbackOwnerProvider;
    this.pagedSavedRecipesRepositoryProvider = pagedSavedRecipesRepositoryProvider;
    this.pagingModeStateControllerProvider = pagingModeStateControllerProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
  }

  @Override
  public SavedRecipesViewmodel get() {
    // Resolves all six providers in the constructor's order and builds a new view model per call;
    // a failure in any provider stops construction.
    return newInstance(applicationScopeProvider.get(), recipeOffersStateHolderProvider.get(), networkConnectivityCallbackOwnerProvider.get(), pagedSavedRecipesRepositoryProvider.get(), pagingModeStateControllerProvider.get(), recipeRepositoryProvider.get());
  }

  public static SavedRecipesViewmodel_Factory create(
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      javax.inject.Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider,
      javax.inject.Provider<PagedSavedRecipesRepository> pagedSavedRecipesRepositoryProvider,
      javax.inject.Provider<PagingModeStateController> pagingModeStateControllerProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider) {
    // Every javax.inject provider is passed through Providers.asDaggerProvider before being
    // stored.
    return new SavedRecipesViewmodel_Factory(Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(recipeOffersStateHolderProvider), Providers.asDaggerProvider(networkConnectivityCallbackOwnerProvider), Providers.asDaggerProvider(pagedSavedRecipesRepositoryProvider), Providers.asDaggerProvider(pagingModeStateControllerProvider), Providers.asDaggerProvider(recipeRepositoryProvider));
  }

  public static SavedRecipesViewmodel_Factory create(
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider,
      Provider<PagedSavedRecipesRepository> pagedSavedRecipesRepositoryProvider,
      Provider<PagingModeStateController> pagingModeStateControllerProvider,
      Provider<RecipeRepository> recipeRepositoryProvider) {
    // Stores the Dagger providers directly, in the same order as the constructor's fields.
    return new SavedRecipesViewmodel_Factory(applicationScopeProvider, recipeOffersStateHolderProvider, networkConnectivityCallbackOwnerProvider, pagedSavedRecipesRepositoryProvider, pagingModeStateControllerProvider, recipeRepositoryProvider);
  }

  public static SavedRecipesViewmodel newInstance(CoroutineScope applicationScope,
      RecipeOffersStateHolder recipeOffersStateHolder,
      NetworkConnectivityCallbackOwner networkConnectivityCallbackOwner,
      PagedSavedRecipesRepository pagedSavedRecipesRepository,
      PagingModeStateController pagingModeStateController, RecipeRepository recipeRepository) {
    // Argument order must track the view model constructor exactly; two parameters share no type,
    // so a reordering there breaks compilation here.
    return new SavedRecipesViewmodel(applicationScope, recipeOffersStateHolder, networkConnectivityCallbackOwner, pagedSavedRecipesRepository, pagingModeStateController, recipeRepository);
  }
}
