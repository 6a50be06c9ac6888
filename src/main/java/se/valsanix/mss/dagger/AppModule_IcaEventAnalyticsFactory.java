/*
 * Makes the IcaEventAnalytics that AppModule.icaEventAnalytics builds from a ConfigurationProvider
 * and a TripManager. get resolves both through their providers at call time and hands them to the
 * static method. That method forwards to the module and throws on a null result. IcaEventAnalytics
 * is also the input type of AppModule.eventAnalytics.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.analytics.ica.IcaEventAnalytics;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_IcaEventAnalyticsFactory implements Factory<IcaEventAnalytics> {
  private final AppModule module;

  /**
   * Holds a Provider of ConfigurationProvider; get calls it for the actual instance each time.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_IcaEventAnalyticsFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public IcaEventAnalytics get() {
    return icaEventAnalytics(module, configurationProvider.get(), tripManagerProvider.get());
  }

  public static AppModule_IcaEventAnalyticsFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {
    // Both javax.inject providers are adapted before construction, so the stored fields share one
    // Provider type.
    return new AppModule_IcaEventAnalyticsFactory(module, Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_IcaEventAnalyticsFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider) {
    return new AppModule_IcaEventAnalyticsFactory(module, configurationProvider, tripManagerProvider);
  }

  public static IcaEventAnalytics icaEventAnalytics(AppModule module,
      ConfigurationProvider configurationProvider, TripManager tripManager) {
    // Throws a NullPointerException when the module returns null instead of an IcaEventAnalytics.
    return Preconditions.checkNotNullFromProvides(module.icaEventAnalytics(configurationProvider, tripManager));
  }
}
