/*
 * Produces the StartupBulkDiscountManager through AppModule.startupBulkDiscountManager, passing it
 * a ConfigurationProvider, a TripManager and an MssApiGateway. The dialog and gamification
 * factories in this package take this manager as an input. get() resolves the three dependencies
 * on each call and passes them to the static helper, which throws rather than return null. No
 * manager is held between calls; any sharing depends on the provider that wraps this factory.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.bulk.StartupBulkDiscountManager;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.trip.TripManager;

public final class AppModule_StartupBulkDiscountManagerFactory implements Factory<StartupBulkDiscountManager> {
  private final AppModule module;

  /**
   * Resolved first in get(), ahead of the TripManager and the gateway.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<TripManager> tripManagerProvider;

  /**
   * The constructor and get() order this dependency last, while some other factories in this
   * package take the gateway before the TripManager; argument order must match the module method's
   * signature.
   */
  private final Provider<MssApiGateway> mssApiGatewayProvider;

  public AppModule_StartupBulkDiscountManagerFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
  }

  @Override
  public StartupBulkDiscountManager get() {
    // An exception from the configuration provider stops the call before the TripManager or
    // gateway is requested.
    return startupBulkDiscountManager(module, configurationProvider.get(), tripManagerProvider.get(), mssApiGatewayProvider.get());
  }

  public static AppModule_StartupBulkDiscountManagerFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider) {
    // The javax.inject providers are adapted with Providers.asDaggerProvider so this overload can
    // use the dagger.internal.Provider constructor.
    return new AppModule_StartupBulkDiscountManagerFactory(module, Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(mssApiGatewayProvider));
  }

  public static AppModule_StartupBulkDiscountManagerFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider) {
    // Passes the dagger.internal.Provider arguments through unchanged.
    return new AppModule_StartupBulkDiscountManagerFactory(module, configurationProvider, tripManagerProvider, mssApiGatewayProvider);
  }

  public static StartupBulkDiscountManager startupBulkDiscountManager(AppModule instance,
      ConfigurationProvider configurationProvider, TripManager tripManager,
      MssApiGateway mssApiGateway) {
    // A null manager from the module raises NullPointerException here, so dependent factories
    // never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.startupBulkDiscountManager(configurationProvider, tripManager, mssApiGateway));
  }
}
