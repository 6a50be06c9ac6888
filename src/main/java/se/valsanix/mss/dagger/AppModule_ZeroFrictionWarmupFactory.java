/*
 * Produces a ZeroFrictionWarmup by taking a TripManager, an ID token provider and a
 * ZeroFrictionConfiguration from three providers and passing them to AppModule's
 * zeroFrictionWarmup method. get() resolves the providers, and the static zeroFrictionWarmup
 * helper calls the module and rejects a null result. Either create overload builds the factory;
 * the one taking javax.inject providers first adapts them to Dagger's own Provider type.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;
import se.valsanix.mss.zerofriction.ZeroFrictionWarmup;

public final class AppModule_ZeroFrictionWarmupFactory implements Factory<ZeroFrictionWarmup> {
  private final AppModule module;

  private final Provider<TripManager> tripManagerProvider;

  /**
   * Despite the field's name, this is a Provider wrapping the ID token provider, so get() yields
   * that provider object, not a token.
   */
  private final Provider<ExtendaIdTokenProvider> extendaIdTokenProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  public AppModule_ZeroFrictionWarmupFactory(AppModule module,
      Provider<TripManager> tripManagerProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    this.module = module;
    this.tripManagerProvider = tripManagerProvider;
    this.extendaIdTokenProvider = extendaIdTokenProvider;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
  }

  @Override
  public ZeroFrictionWarmup get() {
    // Java evaluates the three get() calls left to right, so the trip manager is fetched before
    // the token provider and the configuration; if any of them throws, the module is never called.
    return zeroFrictionWarmup(module, tripManagerProvider.get(), extendaIdTokenProvider.get(), zeroFrictionConfigurationProvider.get());
  }

  public static AppModule_ZeroFrictionWarmupFactory create(AppModule module,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    return new AppModule_ZeroFrictionWarmupFactory(module, Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(extendaIdTokenProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider));
  }

  public static AppModule_ZeroFrictionWarmupFactory create(AppModule module,
      Provider<TripManager> tripManagerProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    return new AppModule_ZeroFrictionWarmupFactory(module, tripManagerProvider, extendaIdTokenProvider, zeroFrictionConfigurationProvider);
  }

  public static ZeroFrictionWarmup zeroFrictionWarmup(AppModule instance, TripManager tripManager,
      ExtendaIdTokenProvider extendaIdTokenProvider,
      ZeroFrictionConfiguration zeroFrictionConfiguration) {
    // Same guard as the configuration factory: a null from the module method becomes an exception
    // here instead of a returned value.
    return Preconditions.checkNotNullFromProvides(instance.zeroFrictionWarmup(tripManager, extendaIdTokenProvider, zeroFrictionConfiguration));
  }
}
