/*
 * Builds a StoresStateHolder from a stores repository, a store-ids use case, the store DAO and an
 * ActivityRetainedLifecycle. The factory keeps one provider per dependency and resolves all four
 * only when get() is called, then passes them to newInstance in constructor order. The two static
 * create overloads differ only in whether they accept javax.inject or dagger.internal providers.
 */
package se.valsanix.handla.stores.ui;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.models.DB;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

public final class StoresStateHolder_Factory implements Factory<StoresStateHolder> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  private final Provider<DB.StoreDao> storesDaoProvider;

  private final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public StoresStateHolder_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider, Provider<DB.StoreDao> storesDaoProvider,
      Provider<ActivityRetainedLifecycle> lifecycleProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
    this.storesDaoProvider = storesDaoProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public StoresStateHolder get() {
    // Each get() resolves every provider again and constructs a new holder. The four get() calls
    // run in argument order, and an exception from any of them stops the construction.
    return newInstance(storesRepositoryProvider.get(), storeIdsUseCaseProvider.get(), storesDaoProvider.get(), lifecycleProvider.get());
  }

  public static StoresStateHolder_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider,
      javax.inject.Provider<DB.StoreDao> storesDaoProvider,
      javax.inject.Provider<ActivityRetainedLifecycle> lifecycleProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so the fields hold one
    // provider type.
    return new StoresStateHolder_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider), Providers.asDaggerProvider(storesDaoProvider), Providers.asDaggerProvider(lifecycleProvider));
  }

  public static StoresStateHolder_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider, Provider<DB.StoreDao> storesDaoProvider,
      Provider<ActivityRetainedLifecycle> lifecycleProvider) {
    return new StoresStateHolder_Factory(storesRepositoryProvider, storeIdsUseCaseProvider, storesDaoProvider, lifecycleProvider);
  }

  /**
   * Calls the constructor directly, skipping providers, for callers that already hold the four
   * values.
   */
  public static StoresStateHolder newInstance(StoresRepository storesRepository,
      StoreIdsUseCase storeIdsUseCase, DB.StoreDao storesDao,
      ActivityRetainedLifecycle lifecycle) {
    return new StoresStateHolder(storesRepository, storeIdsUseCase, storesDao, lifecycle);
  }
}
