/*
 * Makes a fresh LocationStateHolder from a provided Context each time get() is called, with
 * nothing cached in the factory. The javax.inject create overload wraps its provider with
 * Providers.asDaggerProvider before building the same factory.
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
public final class LocationStateHolder_Factory implements Factory<LocationStateHolder> {
  private final Provider<Context> contextProvider;

  public LocationStateHolder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationStateHolder get() {
    return newInstance(contextProvider.get());
  }

  public static LocationStateHolder_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new LocationStateHolder_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LocationStateHolder_Factory create(Provider<Context> contextProvider) {
    return new LocationStateHolder_Factory(contextProvider);
  }

  // get() and outside callers both reach the constructor through this method.
  public static LocationStateHolder newInstance(Context context) {
    return new LocationStateHolder(context);
  }
}
