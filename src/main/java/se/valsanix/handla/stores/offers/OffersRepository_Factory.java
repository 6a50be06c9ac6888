/*
 * Builds OffersRepository from five providers: the offers API, the stores repository, the
 * OffersCache, an OkHttp Cache and the OfferStoreMappingDao. A static create overload wires the
 * providers once. Each get call then reads one value from every provider and passes them, in
 * constructor order, to newInstance.
 */
package se.valsanix.handla.stores.offers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.Cache;

import se.valsanix.handla.stores.offers.models.OffersApi;
import se.valsanix.handla.stores.repos.StoresRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OffersRepository_Factory implements Factory<OffersRepository> {
  private final Provider<OffersApi> offersApiProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  // Two different caches reach the repository: this OffersCache, and below it the OkHttp response
  // Cache, told apart by their types.
  private final Provider<OffersCache> cacheProvider;

  private final Provider<Cache> httpCacheProvider;

  private final Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider;

  public OffersRepository_Factory(Provider<OffersApi> offersApiProvider,
      Provider<StoresRepository> storesRepositoryProvider, Provider<OffersCache> cacheProvider,
      Provider<Cache> httpCacheProvider,
      Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    this.offersApiProvider = offersApiProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.httpCacheProvider = httpCacheProvider;
    this.offerStoreMappingDaoProvider = offerStoreMappingDaoProvider;
  }

  @Override
  public OffersRepository get() {
    // No result is cached, so every call yields a new repository.
    return newInstance(offersApiProvider.get(), storesRepositoryProvider.get(), cacheProvider.get(), httpCacheProvider.get(), offerStoreMappingDaoProvider.get());
  }

  // javax.inject providers are each wrapped with Providers.asDaggerProvider before construction.
  public static OffersRepository_Factory create(javax.inject.Provider<OffersApi> offersApiProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<OffersCache> cacheProvider,
      javax.inject.Provider<Cache> httpCacheProvider,
      javax.inject.Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    return new OffersRepository_Factory(Providers.asDaggerProvider(offersApiProvider), Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(cacheProvider), Providers.asDaggerProvider(httpCacheProvider), Providers.asDaggerProvider(offerStoreMappingDaoProvider));
  }

  // Dagger providers are stored unchanged.
  public static OffersRepository_Factory create(Provider<OffersApi> offersApiProvider,
      Provider<StoresRepository> storesRepositoryProvider, Provider<OffersCache> cacheProvider,
      Provider<Cache> httpCacheProvider,
      Provider<OfferStoreMappingDao> offerStoreMappingDaoProvider) {
    return new OffersRepository_Factory(offersApiProvider, storesRepositoryProvider, cacheProvider, httpCacheProvider, offerStoreMappingDaoProvider);
  }

  // Direct construction used by get; callers holding all five dependencies can call it without
  // providers.
  public static OffersRepository newInstance(OffersApi offersApi, StoresRepository storesRepository,
      OffersCache cache, Cache httpCache, OfferStoreMappingDao offerStoreMappingDao) {
    return new OffersRepository(offersApi, storesRepository, cache, httpCache, offerStoreMappingDao);
  }
}
