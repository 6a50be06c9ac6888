/*
 * Builds a new LocationProviderService on each get() by taking the application Context from the
 * held provider and passing it to the constructor. The two create overloads differ only in
 * provider type, and the javax.inject form is wrapped with Providers.asDaggerProvider first.
 */
package se.valsanix.handla.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocationProviderService_Factory implements Factory<LocationProviderService> {
  private final Provider<Context> applicationContextProvider;

  public LocationProviderService_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LocationProviderService get() {
    return newInstance(applicationContextProvider.get());
  }

  public static LocationProviderService_Factory create(
      javax.inject.Provider<Context> applicationContextProvider) {
    return new LocationProviderService_Factory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static LocationProviderService_Factory create(
      Provider<Context> applicationContextProvider) {
    return new LocationProviderService_Factory(applicationContextProvider);
  }

  // Calls the constructor directly for callers that already hold a Context. Nothing is cached, so
  // each call returns a distinct instance.
  public static LocationProviderService newInstance(Context applicationContext) {
    return new LocationProviderService(applicationContext);
  }
}
