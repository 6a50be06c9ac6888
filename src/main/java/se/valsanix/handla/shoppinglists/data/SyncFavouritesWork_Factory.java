/*
 * Builds SyncFavouritesWork instances. It combines the per-call Context and WorkerParameters with
 * a FavouriteListStorage and a FavouritesApi, taken from providers at build time. The assisted
 * factory implementation calls get. The static create overloads accept either provider type, and
 * newInstance holds the single constructor call.
 */
package se.valsanix.handla.shoppinglists.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.api.FavouritesApi;
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SyncFavouritesWork_Factory {
  private final Provider<FavouriteListStorage> storageProvider;

  private final Provider<FavouritesApi> apiProvider;

  public SyncFavouritesWork_Factory(Provider<FavouriteListStorage> storageProvider,
      Provider<FavouritesApi> apiProvider) {
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  public SyncFavouritesWork get(Context context, WorkerParameters params) {
    // Both providers are queried on every call, so each worker gets what its binding yields then.
    // Storage precedes api to match the constructor's parameter order.
    return newInstance(context, params, storageProvider.get(), apiProvider.get());
  }

  public static SyncFavouritesWork_Factory create(
      javax.inject.Provider<FavouriteListStorage> storageProvider,
      javax.inject.Provider<FavouritesApi> apiProvider) {
    // Adapts the javax.inject providers to Dagger's internal Provider type, then delegates to the
    // constructor.
    return new SyncFavouritesWork_Factory(Providers.asDaggerProvider(storageProvider), Providers.asDaggerProvider(apiProvider));
  }

  public static SyncFavouritesWork_Factory create(Provider<FavouriteListStorage> storageProvider,
      Provider<FavouritesApi> apiProvider) {
    return new SyncFavouritesWork_Factory(storageProvider, apiProvider);
  }

  public static SyncFavouritesWork newInstance(Context context, WorkerParameters params,
      FavouriteListStorage storage, FavouritesApi api) {
    return new SyncFavouritesWork(context, params, storage, api);
  }
}
