/*
 * Builds SyncUserStoresWork from a Context and WorkerParameters supplied at run time plus two
 * injected dependencies, a StoresRepository and a StoreIdsUseCase. The factory keeps one provider
 * per dependency and resolves both inside get, repository first, then passes everything to
 * newInstance in the worker constructor's order. The create overloads accept either kind of
 * provider; the javax.inject one wraps each argument with Providers.asDaggerProvider.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

public final class SyncUserStoresWork_Factory {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  public SyncUserStoresWork_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
  }

  /**
   * Nothing is cached: building two workers makes two separate calls to each provider and uses
   * whatever those calls return.
   */
  public SyncUserStoresWork get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, storesRepositoryProvider.get(), storeIdsUseCaseProvider.get());
  }

  public static SyncUserStoresWork_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    return new SyncUserStoresWork_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider));
  }

  public static SyncUserStoresWork_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    return new SyncUserStoresWork_Factory(storesRepositoryProvider, storeIdsUseCaseProvider);
  }

  public static SyncUserStoresWork newInstance(Context context, WorkerParameters workerParams,
      StoresRepository storesRepository, StoreIdsUseCase storeIdsUseCase) {
    return new SyncUserStoresWork(context, workerParams, storesRepository, storeIdsUseCase);
  }
}
