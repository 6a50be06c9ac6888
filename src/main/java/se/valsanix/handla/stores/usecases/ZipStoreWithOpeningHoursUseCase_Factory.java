/*
 * Supplies ZipStoreWithOpeningHoursUseCase instances to the dependency graph. It stores providers
 * for the stores API, the store-open check and the zipped stores cache. get resolves all three on
 * each call before passing them to newInstance, which runs the constructor. The two create
 * overloads differ only in provider type, and javax.inject providers are wrapped into Dagger
 * providers first.
 */
package se.valsanix.handla.stores.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.models.StoresApi;
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache;

public final class ZipStoreWithOpeningHoursUseCase_Factory implements Factory<ZipStoreWithOpeningHoursUseCase> {
  private final Provider<StoresApi> storesApiProvider;

  private final Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider;

  /**
   * Whether repeated get calls share the cache depends on how this provider is bound, not on this
   * class.
   */
  private final Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider;

  public ZipStoreWithOpeningHoursUseCase_Factory(Provider<StoresApi> storesApiProvider,
      Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    this.storesApiProvider = storesApiProvider;
    this.isStoreOpenUseCaseProvider = isStoreOpenUseCaseProvider;
    this.zippedStoresAndOpeningHoursCacheProvider = zippedStoresAndOpeningHoursCacheProvider;
  }

  @Override
  public ZipStoreWithOpeningHoursUseCase get() {
    // A new use case object is built on every call, and no instance is kept here.
    return newInstance(storesApiProvider.get(), isStoreOpenUseCaseProvider.get(), zippedStoresAndOpeningHoursCacheProvider.get());
  }

  public static ZipStoreWithOpeningHoursUseCase_Factory create(
      javax.inject.Provider<StoresApi> storesApiProvider,
      javax.inject.Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      javax.inject.Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    return new ZipStoreWithOpeningHoursUseCase_Factory(Providers.asDaggerProvider(storesApiProvider), Providers.asDaggerProvider(isStoreOpenUseCaseProvider), Providers.asDaggerProvider(zippedStoresAndOpeningHoursCacheProvider));
  }

  public static ZipStoreWithOpeningHoursUseCase_Factory create(Provider<StoresApi> storesApiProvider,
      Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    return new ZipStoreWithOpeningHoursUseCase_Factory(storesApiProvider, isStoreOpenUseCaseProvider, zippedStoresAndOpeningHoursCacheProvider);
  }

  /**
   * Builds the use case straight from ready dependencies, bypassing the providers.
   */
  public static ZipStoreWithOpeningHoursUseCase newInstance(StoresApi storesApi,
      IsStoreOpenUseCase isStoreOpenUseCase,
      ZippedStoresAndOpeningHoursCache zippedStoresAndOpeningHoursCache) {
    return new ZipStoreWithOpeningHoursUseCase(storesApi, isStoreOpenUseCase, zippedStoresAndOpeningHoursCache);
  }
}
