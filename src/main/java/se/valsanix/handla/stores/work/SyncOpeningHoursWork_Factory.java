/*
 * Creates SyncOpeningHoursWork by combining the run-time Context and WorkerParameters with a
 * StoresRepository resolved from Dagger. Unlike the use-case factories, it implements no Factory
 * interface, because get needs those two arguments. Callers reach it through the assisted factory
 * implementation.
 */
package se.valsanix.handla.stores.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;

public final class SyncOpeningHoursWork_Factory {
  private final Provider<StoresRepository> storesRepositoryProvider;

  public SyncOpeningHoursWork_Factory(Provider<StoresRepository> storesRepositoryProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  /**
   * The repository is requested from the provider on every call, after the caller supplies the
   * worker arguments.
   */
  public SyncOpeningHoursWork get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, storesRepositoryProvider.get());
  }

  public static SyncOpeningHoursWork_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    return new SyncOpeningHoursWork_Factory(Providers.asDaggerProvider(storesRepositoryProvider));
  }

  public static SyncOpeningHoursWork_Factory create(
      Provider<StoresRepository> storesRepositoryProvider) {
    return new SyncOpeningHoursWork_Factory(storesRepositoryProvider);
  }

  public static SyncOpeningHoursWork newInstance(Context context, WorkerParameters workerParams,
      StoresRepository storesRepository) {
    return new SyncOpeningHoursWork(context, workerParams, storesRepository);
  }
}
