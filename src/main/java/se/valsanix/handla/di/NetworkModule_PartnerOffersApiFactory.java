/*
 * Supplies a PartnerOffersAPI made by NetworkModule.INSTANCE.partnerOffersApi from a Retrofit read
 * on every get().
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides PartnerOffersAPI from NetworkModule.partnerOffersApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_PartnerOffersApiFactory implements Factory<se.valsanix.handla.accounts.api.PartnerOffersAPI> {
  // Stored without checks; a null provider would only fail, with NullPointerException, when get()
  // first runs.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_PartnerOffersApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.accounts.api.PartnerOffersAPI get() {
    // An exception thrown while the provider builds the Retrofit passes straight out of this call.
    return partnerOffersApi(p0Provider.get());
  }

  public static NetworkModule_PartnerOffersApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_PartnerOffersApiFactory(p0Provider);
  }

  public static se.valsanix.handla.accounts.api.PartnerOffersAPI partnerOffersApi(retrofit2.Retrofit p0) {
    // Rejects a null PartnerOffersAPI with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.partnerOffersApi(p0));
  }
}
