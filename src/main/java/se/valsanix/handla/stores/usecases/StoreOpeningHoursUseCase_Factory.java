/*
 * Assembles StoreOpeningHoursUseCase for Dagger from three dependencies: the stores API, an
 * IsStoreOpenUseCase and a ZippedStoresAndOpeningHoursCache. The factory holds one provider per
 * dependency and resolves all three only when get runs, then hands them to newInstance in
 * constructor order. The two create overloads accept either javax.inject or Dagger providers; the
 * javax variant wraps each argument, so both paths store the same Provider type.
 */
package se.valsanix.handla.stores.usecases;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.stores.models.StoresApi;
import se.valsanix.handla.stores.repos.ZippedStoresAndOpeningHoursCache;

public final class StoreOpeningHoursUseCase_Factory implements Factory<StoreOpeningHoursUseCase> {
  /**
   * Each provider field is read once per get call; the factory itself caches no resolved instance.
   */
  private final Provider<StoresApi> storesApiProvider;

  private final Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider;

  private final Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider;

  public StoreOpeningHoursUseCase_Factory(Provider<StoresApi> storesApiProvider,
      Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    this.storesApiProvider = storesApiProvider;
    this.isStoreOpenUseCaseProvider = isStoreOpenUseCaseProvider;
    this.zippedStoresAndOpeningHoursCacheProvider = zippedStoresAndOpeningHoursCacheProvider;
  }

  @Override
  public StoreOpeningHoursUseCase get() {
    // Java evaluates the arguments left to right, so the API is obtained before the open-check use
    // case and the cache. Each call yields whatever the bindings supply, not a stored object.
    return newInstance(storesApiProvider.get(), isStoreOpenUseCaseProvider.get(), zippedStoresAndOpeningHoursCacheProvider.get());
  }

  public static StoreOpeningHoursUseCase_Factory create(
      javax.inject.Provider<StoresApi> storesApiProvider,
      javax.inject.Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      javax.inject.Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    return new StoreOpeningHoursUseCase_Factory(Providers.asDaggerProvider(storesApiProvider), Providers.asDaggerProvider(isStoreOpenUseCaseProvider), Providers.asDaggerProvider(zippedStoresAndOpeningHoursCacheProvider));
  }

  public static StoreOpeningHoursUseCase_Factory create(
      Provider<StoresApi> storesApiProvider,
      Provider<IsStoreOpenUseCase> isStoreOpenUseCaseProvider,
      Provider<ZippedStoresAndOpeningHoursCache> zippedStoresAndOpeningHoursCacheProvider) {
    return new StoreOpeningHoursUseCase_Factory(storesApiProvider, isStoreOpenUseCaseProvider, zippedStoresAndOpeningHoursCacheProvider);
  }

  public static StoreOpeningHoursUseCase newInstance(StoresApi storesApi,
      IsStoreOpenUseCase isStoreOpenUseCase,
      ZippedStoresAndOpeningHoursCache zippedStoresAndOpeningHoursCache) {
    return new StoreOpeningHoursUseCase(storesApi, isStoreOpenUseCase, zippedStoresAndOpeningHoursCache);
  }
}
