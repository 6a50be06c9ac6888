/*
 * Creates LocationViewModel instances from two providers, one for the LocationStateHolder and one
 * for the LocationProviderService. get() asks each provider in turn and hands both results to
 * newInstance, which only calls the constructor, so this factory never reuses a view model. The
 * create overloads accept either provider type and convert javax.inject providers with
 * Providers.asDaggerProvider.
 */
package se.valsanix.handla.location;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationStateHolder> locationStateHolderProvider;

  private final Provider<LocationProviderService> locationProviderServiceProvider;

  public LocationViewModel_Factory(Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<LocationProviderService> locationProviderServiceProvider) {
    this.locationStateHolderProvider = locationStateHolderProvider;
    this.locationProviderServiceProvider = locationProviderServiceProvider;
  }

  @Override
  public LocationViewModel get() {
    // The state-holder provider is asked before the service provider; if the first one throws, the
    // second is never called.
    return newInstance(locationStateHolderProvider.get(), locationProviderServiceProvider.get());
  }

  public static LocationViewModel_Factory create(
      javax.inject.Provider<LocationStateHolder> locationStateHolderProvider,
      javax.inject.Provider<LocationProviderService> locationProviderServiceProvider) {
    return new LocationViewModel_Factory(Providers.asDaggerProvider(locationStateHolderProvider), Providers.asDaggerProvider(locationProviderServiceProvider));
  }

  public static LocationViewModel_Factory create(
      Provider<LocationStateHolder> locationStateHolderProvider,
      Provider<LocationProviderService> locationProviderServiceProvider) {
    return new LocationViewModel_Factory(locationStateHolderProvider, locationProviderServiceProvider);
  }

  // Argument order matches the constructor, so direct callers can supply their own instances
  // without providers.
  public static LocationViewModel newInstance(LocationStateHolder locationStateHolder,
      LocationProviderService locationProviderService) {
    return new LocationViewModel(locationStateHolder, locationProviderService);
  }
}
