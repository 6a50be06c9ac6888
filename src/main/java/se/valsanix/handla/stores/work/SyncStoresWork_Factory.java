/*
 * Builds SyncStoresWork from a caller-supplied Context and WorkerParameters plus a
 * StoresRepository taken from Dagger. The constructor only stores the provider, and the repository
 * is fetched inside get once per worker created. No repository is resolved while the factory sits
 * unused.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;

public final class SyncStoresWork_Factory {
  private final Provider<StoresRepository> storesRepositoryProvider;

  public SyncStoresWork_Factory(Provider<StoresRepository> storesRepositoryProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  public SyncStoresWork get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, storesRepositoryProvider.get());
  }

  public static SyncStoresWork_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    return new SyncStoresWork_Factory(Providers.asDaggerProvider(storesRepositoryProvider));
  }

  /**
   * This overload stores a Dagger-typed provider as given; the javax.inject overload above wraps
   * its argument first.
   */
  public static SyncStoresWork_Factory create(
      Provider<StoresRepository> storesRepositoryProvider) {
    return new SyncStoresWork_Factory(storesRepositoryProvider);
  }

  public static SyncStoresWork newInstance(Context context, WorkerParameters workerParams,
      StoresRepository storesRepository) {
    return new SyncStoresWork(context, workerParams, storesRepository);
  }
}
