/*
 * Builds OfferViewModel instances from an offers repository provider and a stores repository
 * provider. create wires the providers once, and each get call builds a new view model from their
 * current values through newInstance.
 */
package se.valsanix.handla.stores.offers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferViewModel_Factory implements Factory<OfferViewModel> {
  private final Provider<OffersRepository> offerRepositoryProvider;

  private final Provider<StoresRepository> storeRepositoryProvider;

  public OfferViewModel_Factory(Provider<OffersRepository> offerRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider) {
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public OfferViewModel get() {
    return newInstance(offerRepositoryProvider.get(), storeRepositoryProvider.get());
  }

  // javax.inject providers are wrapped with Providers.asDaggerProvider before being stored.
  public static OfferViewModel_Factory create(
      javax.inject.Provider<OffersRepository> offerRepositoryProvider,
      javax.inject.Provider<StoresRepository> storeRepositoryProvider) {
    return new OfferViewModel_Factory(Providers.asDaggerProvider(offerRepositoryProvider), Providers.asDaggerProvider(storeRepositoryProvider));
  }

  // Takes Dagger providers as they are.
  public static OfferViewModel_Factory create(
      Provider<OffersRepository> offerRepositoryProvider,
      Provider<StoresRepository> storeRepositoryProvider) {
    return new OfferViewModel_Factory(offerRepositoryProvider, storeRepositoryProvider);
  }

  // Direct construction from ready dependencies; get delegates here.
  public static OfferViewModel newInstance(OffersRepository offerRepository,
      StoresRepository storeRepository) {
    return new OfferViewModel(offerRepository, storeRepository);
  }
}
