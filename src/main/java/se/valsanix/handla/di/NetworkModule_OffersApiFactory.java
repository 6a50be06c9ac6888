/*
 * Creates an OffersApi by resolving a Retrofit and passing it to NetworkModule.INSTANCE.offersApi.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides OffersApi from NetworkModule.offersApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_OffersApiFactory implements Factory<se.valsanix.handla.stores.offers.models.OffersApi> {
  // Whether the Retrofit is shared between calls depends on this provider; the factory caches
  // nothing.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_OffersApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.offers.models.OffersApi get() {
    // Delegates to the static offersApi method so both call paths apply the same null check.
    return offersApi(p0Provider.get());
  }

  public static NetworkModule_OffersApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_OffersApiFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.offers.models.OffersApi offersApi(retrofit2.Retrofit p0) {
    // Null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.offersApi(p0));
  }
}
