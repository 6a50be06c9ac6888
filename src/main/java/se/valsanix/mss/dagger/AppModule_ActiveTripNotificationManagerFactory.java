/*
 * Supplies ActiveTripNotificationManager objects by calling
 * AppModule.activeTripNotificationManager with an MssForeground and a TripManager. Both come from
 * stored providers, and an instance is built through one of two create overloads. Each get() call
 * resolves both providers again and delegates to the static helper, so no value is cached at this
 * level.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.foreground.MssForeground;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.service.ActiveTripNotificationManager;

public final class AppModule_ActiveTripNotificationManagerFactory implements Factory<ActiveTripNotificationManager> {
  private final AppModule module;

  private final Provider<MssForeground> mssForegroundProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_ActiveTripNotificationManagerFactory(AppModule module,
      Provider<MssForeground> mssForegroundProvider, Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.mssForegroundProvider = mssForegroundProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public ActiveTripNotificationManager get() {
    return activeTripNotificationManager(module, mssForegroundProvider.get(), tripManagerProvider.get());
  }

  /**
   * Wraps both javax.inject providers with Providers.asDaggerProvider; the next overload takes
   * dagger.internal providers as they are.
   */
  public static AppModule_ActiveTripNotificationManagerFactory create(AppModule module,
      javax.inject.Provider<MssForeground> mssForegroundProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    return new AppModule_ActiveTripNotificationManagerFactory(module, Providers.asDaggerProvider(mssForegroundProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_ActiveTripNotificationManagerFactory create(AppModule module,
      Provider<MssForeground> mssForegroundProvider, Provider<TripManager> tripManagerProvider) {
    return new AppModule_ActiveTripNotificationManagerFactory(module, mssForegroundProvider, tripManagerProvider);
  }

  /**
   * Rejects a null result: Preconditions.checkNotNullFromProvides throws a NullPointerException
   * instead of returning null, so callers of get() never receive null from here.
   */
  public static ActiveTripNotificationManager activeTripNotificationManager(AppModule instance,
      MssForeground mssForeground, TripManager tripManager) {
    return Preconditions.checkNotNullFromProvides(instance.activeTripNotificationManager(mssForeground, tripManager));
  }
}
