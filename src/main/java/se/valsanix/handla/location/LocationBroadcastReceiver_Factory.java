/*
 * Dagger factory that builds a LocationBroadcastReceiver from a Context provider. Each get call
 * asks the provider for a Context and passes it to newInstance, so every call returns a new
 * receiver. The static newInstance can also be called directly with a Context.
 */
package se.valsanix.handla.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationBroadcastReceiver_Factory implements Factory<LocationBroadcastReceiver> {
  private final Provider<Context> contextProvider;

  public LocationBroadcastReceiver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationBroadcastReceiver get() {
    return newInstance(contextProvider.get());
  }

  public static LocationBroadcastReceiver_Factory create(Provider<Context> contextProvider) {
    return new LocationBroadcastReceiver_Factory(contextProvider);
  }

  public static LocationBroadcastReceiver newInstance(Context context) {
    return new LocationBroadcastReceiver(context);
  }
}
