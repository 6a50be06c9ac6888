/*
 * Builds MyStoresViewModel instances for the dependency graph from four providers: a stores state
 * holder, a stores repository, a store-ids use case and a store-availability use case. The graph
 * calls a static create overload once to wire the providers. It then calls get whenever a view
 * model is needed. get pulls one value from each provider and passes them to newInstance, the only
 * place here that calls the view model's constructor.
 */
package se.valsanix.handla.stores.mystores;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.ui.StoresStateHolder;
import se.valsanix.handla.stores.usecases.GetStoreAvailabilityUseCase;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyStoresViewModel_Factory implements Factory<MyStoresViewModel> {
  // Providers are kept instead of values, so each get call asks them again; whether that yields
  // new or shared dependencies depends on how each provider is scoped.
  private final Provider<StoresStateHolder> storeStateHolderProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  private final Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider;

  public MyStoresViewModel_Factory(Provider<StoresStateHolder> storeStateHolderProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider) {
    this.storeStateHolderProvider = storeStateHolderProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
    this.getStoreAvailabilityUseCaseProvider = getStoreAvailabilityUseCaseProvider;
  }

  @Override
  public MyStoresViewModel get() {
    // Nothing here caches the result, so each call constructs a new view model.
    return newInstance(storeStateHolderProvider.get(), storesRepositoryProvider.get(), storeIdsUseCaseProvider.get(), getStoreAvailabilityUseCaseProvider.get());
  }

  // Overload for javax.inject providers; each is wrapped by Providers.asDaggerProvider so the
  // fields hold Dagger's own Provider type.
  public static MyStoresViewModel_Factory create(
      javax.inject.Provider<StoresStateHolder> storeStateHolderProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      javax.inject.Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider) {
    return new MyStoresViewModel_Factory(Providers.asDaggerProvider(storeStateHolderProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider), Providers.asDaggerProvider(getStoreAvailabilityUseCaseProvider));
  }

  // Overload for callers that already hold Dagger providers, so no wrapping is needed.
  public static MyStoresViewModel_Factory create(
      Provider<StoresStateHolder> storeStateHolderProvider,
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      Provider<GetStoreAvailabilityUseCase> getStoreAvailabilityUseCaseProvider) {
    return new MyStoresViewModel_Factory(storeStateHolderProvider, storesRepositoryProvider, storeIdsUseCaseProvider, getStoreAvailabilityUseCaseProvider);
  }

  // Constructs the view model directly from ready dependencies; get delegates here, and callers
  // holding all four values can skip the providers.
  public static MyStoresViewModel newInstance(StoresStateHolder storeStateHolder,
      StoresRepository storesRepository, StoreIdsUseCase storeIdsUseCase,
      GetStoreAvailabilityUseCase getStoreAvailabilityUseCase) {
    return new MyStoresViewModel(storeStateHolder, storesRepository, storeIdsUseCase, getStoreAvailabilityUseCase);
  }
}
