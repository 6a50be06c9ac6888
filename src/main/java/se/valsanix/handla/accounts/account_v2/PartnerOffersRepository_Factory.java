/*
 * Builds PartnerOffersRepository objects for Dagger from a PartnerOffersAPI provider. The provider
 * is kept unresolved and queried on every get, which passes the API to newInstance and so creates
 * a new repository each time. When a javax.inject provider is passed to create, it is first
 * adapted with Providers.asDaggerProvider.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.api.PartnerOffersAPI;

public final class PartnerOffersRepository_Factory implements Factory<PartnerOffersRepository> {
  private final Provider<PartnerOffersAPI> apiProvider;

  public PartnerOffersRepository_Factory(Provider<PartnerOffersAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PartnerOffersRepository get() {
    return newInstance(apiProvider.get());
  }

  public static PartnerOffersRepository_Factory create(
      javax.inject.Provider<PartnerOffersAPI> apiProvider) {
    return new PartnerOffersRepository_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static PartnerOffersRepository_Factory create(Provider<PartnerOffersAPI> apiProvider) {
    return new PartnerOffersRepository_Factory(apiProvider);
  }

  public static PartnerOffersRepository newInstance(PartnerOffersAPI api) {
    return new PartnerOffersRepository(api);
  }
}
