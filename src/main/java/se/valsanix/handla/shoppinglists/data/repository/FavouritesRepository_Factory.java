/*
 * Dagger factory that builds a FavouritesRepository from an Android Context and a
 * FavouriteListStorage. get() pulls one value from each provider and constructs a new repository
 * on every call. The factory holds no other state.
 */
package se.valsanix.handla.shoppinglists.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FavouritesRepository_Factory implements Factory<FavouritesRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FavouriteListStorage> favouriteStorageProvider;

  public FavouritesRepository_Factory(Provider<Context> contextProvider,
      Provider<FavouriteListStorage> favouriteStorageProvider) {
    this.contextProvider = contextProvider;
    this.favouriteStorageProvider = favouriteStorageProvider;
  }

  @Override
  public FavouritesRepository get() {
    // Both providers are queried on each call. Whether the same Context or storage comes back
    // depends on how those providers are bound.
    return newInstance(contextProvider.get(), favouriteStorageProvider.get());
  }

  public static FavouritesRepository_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FavouriteListStorage> favouriteStorageProvider) {
    // Adapts javax.inject providers to Dagger's provider type before delegating to the
    // constructor.
    return new FavouritesRepository_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(favouriteStorageProvider));
  }

  public static FavouritesRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<FavouriteListStorage> favouriteStorageProvider) {
    return new FavouritesRepository_Factory(contextProvider, favouriteStorageProvider);
  }

  // Direct construction path that skips the providers. The argument order must match the
  // repository constructor.
  public static FavouritesRepository newInstance(Context context,
      FavouriteListStorage favouriteStorage) {
    return new FavouritesRepository(context, favouriteStorage);
  }
}
