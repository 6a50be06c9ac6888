/*
 * Supplies StampCardsRepository instances to Dagger. Each get call asks the stored provider for a
 * StampCardsApi and passes it to newInstance, which calls the constructor. The two create
 * overloads take either a javax.inject provider or a Dagger provider, and wrap the javax.inject
 * one with Providers.asDaggerProvider.
 */
package se.valsanix.handla.stores.stampcards.api;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StampCardsRepository_Factory implements Factory<StampCardsRepository> {
  private final Provider<StampCardsApi> apiProvider;

  public StampCardsRepository_Factory(Provider<StampCardsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StampCardsRepository get() {
    return newInstance(apiProvider.get());
  }

  public static StampCardsRepository_Factory create(
      javax.inject.Provider<StampCardsApi> apiProvider) {
    return new StampCardsRepository_Factory(Providers.asDaggerProvider(apiProvider));
  }

  public static StampCardsRepository_Factory create(Provider<StampCardsApi> apiProvider) {
    return new StampCardsRepository_Factory(apiProvider);
  }

  public static StampCardsRepository newInstance(StampCardsApi api) {
    return new StampCardsRepository(api);
  }
}
