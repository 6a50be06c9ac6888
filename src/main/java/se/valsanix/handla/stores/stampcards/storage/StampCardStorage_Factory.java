/*
 * Supplies StampCardStorage instances to Dagger, each built from a SharedPreferences and a
 * CoroutineDispatcher. Both are pulled from two stored providers on every get call. The create
 * overloads accept javax.inject or Dagger providers, wrap the javax.inject ones first, and keep
 * the same argument order.
 */
package se.valsanix.handla.stores.stampcards.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StampCardStorage_Factory implements Factory<StampCardStorage> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public StampCardStorage_Factory(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StampCardStorage get() {
    // Both providers are queried on each call, so whether two storages share one preferences
    // object depends on how those providers are scoped, not on this factory.
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  public static StampCardStorage_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPrefsProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StampCardStorage_Factory(Providers.asDaggerProvider(sharedPrefsProvider),
        Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static StampCardStorage_Factory create(Provider<SharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StampCardStorage_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Builds a storage directly when both values are already at hand, with no providers involved.
   */
  public static StampCardStorage newInstance(SharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new StampCardStorage(sharedPrefs, ioDispatcher);
  }
}
