/*
 * Builds RecipeCollectionDetailViewModel from seven dependencies, one provider each: saved state,
 * the two repositories, a coroutine scope, the snackbar flow, the offers state holder and the
 * connectivity callback owner. The constructor and both create overloads only store the providers.
 * get() resolves all seven and passes them to newInstance, which calls the view model constructor.
 * Callers that already hold the seven objects can call newInstance directly and skip providers.
 */
package se.valsanix.handla.recipes.recipecollectiondetail;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner;
import se.valsanix.handla.recipes.RecipeCollectionsRepository;
import se.valsanix.handla.recipes.RecipeRepository;
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow;
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder;

public final class RecipeCollectionDetailViewModel_Factory implements Factory<RecipeCollectionDetailViewModel> {
  /**
   * This provider is asked for a SavedStateHandle on every get(), so each view model receives
   * whatever the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  /**
   * Its value goes to the constructor parameter named applicationScope; this factory neither
   * starts nor cancels anything in that scope.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<CrudSnackbarFlow> crudSnackbarFlowProvider;

  private final Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider;

  private final Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider;

  /**
   * Only stores the seven providers. Because none of them is called here, no dependency is built
   * before the first get().
   */
  public RecipeCollectionDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.recipeCollectionsRepositoryProvider = recipeCollectionsRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.crudSnackbarFlowProvider = crudSnackbarFlowProvider;
    this.recipeOffersStateHolderProvider = recipeOffersStateHolderProvider;
    this.networkConnectivityCallbackOwnerProvider = networkConnectivityCallbackOwnerProvider;
  }

  @Override
  public RecipeCollectionDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, with
    // SavedStateHandle first and NetworkConnectivityCallbackOwner last. If one of them throws, the
    // providers after it are not asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), recipeCollectionsRepositoryProvider.get(), recipeRepositoryProvider.get(), applicationScopeProvider.get(), crudSnackbarFlowProvider.get(), recipeOffersStateHolderProvider.get(), networkConnectivityCallbackOwnerProvider.get());
  }

  public static RecipeCollectionDetailViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      javax.inject.Provider<RecipeRepository> recipeRepositoryProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider,
      javax.inject.Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      javax.inject.Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      javax.inject.Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    // Wraps each of the seven javax.inject providers with Providers.asDaggerProvider, keeping the
    // same order as the other overload's parameters.
    return new RecipeCollectionDetailViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(recipeCollectionsRepositoryProvider), Providers.asDaggerProvider(recipeRepositoryProvider), Providers.asDaggerProvider(applicationScopeProvider), Providers.asDaggerProvider(crudSnackbarFlowProvider), Providers.asDaggerProvider(recipeOffersStateHolderProvider), Providers.asDaggerProvider(networkConnectivityCallbackOwnerProvider));
  }

  public static RecipeCollectionDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RecipeCollectionsRepository> recipeCollectionsRepositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<CrudSnackbarFlow> crudSnackbarFlowProvider,
      Provider<RecipeOffersStateHolder> recipeOffersStateHolderProvider,
      Provider<NetworkConnectivityCallbackOwner> networkConnectivityCallbackOwnerProvider) {
    // Overload for providers that already have the Dagger type; nothing is wrapped.
    return new RecipeCollectionDetailViewModel_Factory(savedStateHandleProvider, recipeCollectionsRepositoryProvider, recipeRepositoryProvider, applicationScopeProvider, crudSnackbarFlowProvider, recipeOffersStateHolderProvider, networkConnectivityCallbackOwnerProvider);
  }

  public static RecipeCollectionDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      RecipeCollectionsRepository recipeCollectionsRepository, RecipeRepository recipeRepository,
      CoroutineScope applicationScope, CrudSnackbarFlow crudSnackbarFlow,
      RecipeOffersStateHolder recipeOffersStateHolder,
      NetworkConnectivityCallbackOwner networkConnectivityCallbackOwner) {
    // Arguments pass to the view model constructor by position, so reordering the parameters here
    // needs the same change there.
    return new RecipeCollectionDetailViewModel(savedStateHandle, recipeCollectionsRepository, recipeRepository, applicationScope, crudSnackbarFlow, recipeOffersStateHolder, networkConnectivityCallbackOwner);
  }
}
