/*
 * Creates a StampCardsApi from a Retrofit through NetworkModule.INSTANCE.stampCardsApi, resolving
 * the Retrofit only when get() runs.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides StampCardsApi from NetworkModule.stampCardsApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_StampCardsApiFactory implements Factory<se.valsanix.handla.stores.stampcards.api.StampCardsApi> {
  // Stored as passed, with no null check; a null provider fails with NullPointerException at the
  // first get().
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_StampCardsApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.stores.stampcards.api.StampCardsApi get() {
    // Errors from building the Retrofit propagate out of this call unchanged.
    return stampCardsApi(p0Provider.get());
  }

  public static NetworkModule_StampCardsApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_StampCardsApiFactory(p0Provider);
  }

  public static se.valsanix.handla.stores.stampcards.api.StampCardsApi stampCardsApi(retrofit2.Retrofit p0) {
    // A null StampCardsApi from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.stampCardsApi(p0));
  }
}
