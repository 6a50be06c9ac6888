/*
 * Creates a FavouritesApi from a Retrofit using NetworkModule.INSTANCE.favouritesApi, fetching the
 * Retrofit only when get() is called.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FavouritesApi from NetworkModule.favouritesApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_FavouritesApiFactory implements Factory<se.valsanix.handla.shoppinglists.data.api.FavouritesApi> {
  // Sharing of the Retrofit across calls depends only on this provider, as the factory stores
  // nothing else.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_FavouritesApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.api.FavouritesApi get() {
    return favouritesApi(p0Provider.get());
  }

  public static NetworkModule_FavouritesApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_FavouritesApiFactory(p0Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.api.FavouritesApi favouritesApi(retrofit2.Retrofit p0) {
    // Static entry for callers that already hold a Retrofit; a null FavouritesApi raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.favouritesApi(p0));
  }
}
