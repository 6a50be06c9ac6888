/*
 * Supplies DiscountsViewModel instances to Dagger from three providers: an offers repository, a
 * stores repository and a store-ids use case. The factory keeps only the providers, so no
 * dependency is resolved until get runs. The create overloads accept either Dagger or javax.inject
 * providers and convert the javax.inject ones. newInstance is the one place that calls the
 * constructor.
 */
package se.valsanix.handla.accounts.account_v2;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.offers.OffersRepository;
import se.valsanix.handla.stores.repos.StoresRepository;
import se.valsanix.handla.stores.usecases.StoreIdsUseCase;

public final class DiscountsViewModel_Factory implements Factory<DiscountsViewModel> {
  private final Provider<OffersRepository> offersRepoProvider;

  private final Provider<StoresRepository> storesRepoProvider;

  private final Provider<StoreIdsUseCase> storeIdsUseCaseProvider;

  public DiscountsViewModel_Factory(Provider<OffersRepository> offersRepoProvider,
      Provider<StoresRepository> storesRepoProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    this.offersRepoProvider = offersRepoProvider;
    this.storesRepoProvider = storesRepoProvider;
    this.storeIdsUseCaseProvider = storeIdsUseCaseProvider;
  }

  @Override
  public DiscountsViewModel get() {
    // Asks the providers in the order offers, stores, store ids, which matches the constructor's
    // parameter order, and builds a new view model on each call.
    return newInstance(offersRepoProvider.get(), storesRepoProvider.get(), storeIdsUseCaseProvider.get());
  }

  public static DiscountsViewModel_Factory create(
      javax.inject.Provider<OffersRepository> offersRepoProvider,
      javax.inject.Provider<StoresRepository> storesRepoProvider,
      javax.inject.Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    // Adapts each javax.inject provider separately so the fields can stay typed as Dagger
    // providers.
    return new DiscountsViewModel_Factory(Providers.asDaggerProvider(offersRepoProvider), Providers.asDaggerProvider(storesRepoProvider), Providers.asDaggerProvider(storeIdsUseCaseProvider));
  }

  public static DiscountsViewModel_Factory create(Provider<OffersRepository> offersRepoProvider,
      Provider<StoresRepository> storesRepoProvider,
      Provider<StoreIdsUseCase> storeIdsUseCaseProvider) {
    return new DiscountsViewModel_Factory(offersRepoProvider, storesRepoProvider, storeIdsUseCaseProvider);
  }

  public static DiscountsViewModel newInstance(OffersRepository offersRepo,
      StoresRepository storesRepo, StoreIdsUseCase storeIdsUseCase) {
    return new DiscountsViewModel(offersRepo, storesRepo, storeIdsUseCase);
  }
}
