/*
 * Builds a StartupOffersManager from a StartupBulkDiscountManager, a TripManager and a
 * ZeroFrictionConfiguration, which it passes to AppModule.startupOffersManager. A graph builds the
 * factory once through either create overload, then calls get() whenever it needs an instance.
 * get() reads a value from each provider and forwards them to the static startupOffersManager
 * method, which makes the module call and applies the null check. The factory stores no result, so
 * whether one instance is reused depends on the module or on whatever wraps this factory.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.bulk.StartupBulkDiscountManager;
import se.valsanix.mss.offers.StartupOffersManager;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

public final class AppModule_StartupOffersManagerFactory implements Factory<StartupOffersManager> {
  private final AppModule module;

  private final Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider;

  private final Provider<TripManager> tripManagerProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  public AppModule_StartupOffersManagerFactory(AppModule module,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    this.module = module;
    this.startupBulkDiscountManagerProvider = startupBulkDiscountManagerProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
  }

  @Override
  public StartupOffersManager get() {  
    // Providers are read left to right in parameter order, so a provider that throws keeps the
    // later ones from being asked. The module method is called again on every get().
    return startupOffersManager(module, startupBulkDiscountManagerProvider.get(), tripManagerProvider.get(), zeroFrictionConfigurationProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so the
   * constructor receives only dagger.internal.Provider instances.
   */
  public static AppModule_StartupOffersManagerFactory create(AppModule module,
      javax.inject.Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {  return new AppModule_StartupOffersManagerFactory(module, Providers.asDaggerProvider(startupBulkDiscountManagerProvider), Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider));
  }

  public static AppModule_StartupOffersManagerFactory create(AppModule module,
      Provider<StartupBulkDiscountManager> startupBulkDiscountManagerProvider,
      Provider<TripManager> tripManagerProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {  return new AppModule_StartupOffersManagerFactory(module, startupBulkDiscountManagerProvider, tripManagerProvider, zeroFrictionConfigurationProvider);
  }

  /**
   * Callers that already hold the three inputs can call this without a factory. If the module
   * method returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * returning it.
   */
  public static StartupOffersManager startupOffersManager(AppModule instance,
      StartupBulkDiscountManager startupBulkDiscountManager, TripManager tripManager,
      ZeroFrictionConfiguration zeroFrictionConfiguration) {  return Preconditions.checkNotNullFromProvides(instance.startupOffersManager(startupBulkDiscountManager, tripManager, zeroFrictionConfiguration));
  }
}
