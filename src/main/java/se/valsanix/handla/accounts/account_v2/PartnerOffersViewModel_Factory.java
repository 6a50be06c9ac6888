/*
 * Supplies PartnerOffersViewModel instances to Dagger. Each one is built from a
 * PartnerOffersRepository taken from the stored provider at the moment get is called.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PartnerOffersViewModel_Factory implements Factory<PartnerOffersViewModel> {
  private final Provider<PartnerOffersRepository> repositoryProvider;

  public PartnerOffersViewModel_Factory(Provider<PartnerOffersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PartnerOffersViewModel get() {
    // Requests a repository on every call, so each view model receives whatever that provider
    // returns at the time, and this factory caches nothing.
    return newInstance(repositoryProvider.get());
  }

  public static PartnerOffersViewModel_Factory create(
      javax.inject.Provider<PartnerOffersRepository> repositoryProvider) {
    return new PartnerOffersViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static PartnerOffersViewModel_Factory create(
      Provider<PartnerOffersRepository> repositoryProvider) {
    return new PartnerOffersViewModel_Factory(repositoryProvider);
  }

  public static PartnerOffersViewModel newInstance(PartnerOffersRepository repository) {
    return new PartnerOffersViewModel(repository);
  }
}
