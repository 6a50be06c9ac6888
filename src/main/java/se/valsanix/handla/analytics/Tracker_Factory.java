/*
 * Builds Tracker objects from a TagManagerFacade and a StoresRepository, both held as providers.
 * get resolves both providers and passes the results to newInstance, which only calls the Tracker
 * constructor. The two create overloads differ only in whether the providers need wrapping first.
 */
package se.valsanix.handla.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.repos.StoresRepository;

public final class Tracker_Factory implements Factory<Tracker> {
  private final Provider<TagManagerFacade> analyticsFacadeProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public Tracker_Factory(Provider<TagManagerFacade> analyticsFacadeProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  @Override
  public Tracker get() {
    // Both providers are queried on every call, the facade before the repository, and a new
    // Tracker is built each time.
    return newInstance(analyticsFacadeProvider.get(), storesRepositoryProvider.get());
  }

  public static Tracker_Factory create(
      javax.inject.Provider<TagManagerFacade> analyticsFacadeProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    return new Tracker_Factory(Providers.asDaggerProvider(analyticsFacadeProvider), Providers.asDaggerProvider(storesRepositoryProvider));
  }

  public static Tracker_Factory create(Provider<TagManagerFacade> analyticsFacadeProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new Tracker_Factory(analyticsFacadeProvider, storesRepositoryProvider);
  }

  /**
   * Takes plain values, so a Tracker can be built without any provider.
   */
  public static Tracker newInstance(TagManagerFacade analyticsFacade,
      StoresRepository storesRepository) {
    return new Tracker(analyticsFacade, storesRepository);
  }
}
