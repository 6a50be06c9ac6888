/*
 * Produces a StoreSelectionManager from four inputs, a ConfigurationProvider, a TripManager, an
 * MssApiGateway and a MosWalkabout, which AppModule.storeSelectionManager combines. get() asks
 * each provider for its value in that order and passes the values to the static
 * storeSelectionManager method, which calls the module and checks that the result is non-null.
 * Either create overload builds the factory, and the javax.inject overload wraps its arguments
 * first. Nothing is cached here, so each get() calls the module again.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.debug.MosWalkabout;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.store.StoreSelectionManager;

public final class AppModule_StoreSelectionManagerFactory implements Factory<StoreSelectionManager> {
  private final AppModule module;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<TripManager> tripManagerProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<MosWalkabout> mosWalkaboutProvider;

  public AppModule_StoreSelectionManagerFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MosWalkabout> mosWalkaboutProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.tripManagerProvider = tripManagerProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.mosWalkaboutProvider = mosWalkaboutProvider;
  }

  @Override
  public StoreSelectionManager get() {  
    // The argument order must match the module signature: configuration, trip manager, gateway,
    // then MosWalkabout.
    return storeSelectionManager(module, configurationProvider.get(), tripManagerProvider.get(), mssApiGatewayProvider.get(), mosWalkaboutProvider.get());
  }

  /**
   * Wrapping with Providers.asDaggerProvider lets callers that hold javax.inject providers use the
   * same constructor as the overload below.
   */
  public static AppModule_StoreSelectionManagerFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<TripManager> tripManagerProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<MosWalkabout> mosWalkaboutProvider) {  return new AppModule_StoreSelectionManagerFactory(module, Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(tripManagerProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(mosWalkaboutProvider));
  }

  public static AppModule_StoreSelectionManagerFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<TripManager> tripManagerProvider, Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<MosWalkabout> mosWalkaboutProvider) {  return new AppModule_StoreSelectionManagerFactory(module, configurationProvider, tripManagerProvider, mssApiGatewayProvider, mosWalkaboutProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException
   * here, so the null never reaches the injection site.
   */
  public static StoreSelectionManager storeSelectionManager(AppModule instance,
      ConfigurationProvider configurationProvider, TripManager tripManager,
      MssApiGateway mssApiGateway, MosWalkabout mosWalkabout) {  return Preconditions.checkNotNullFromProvides(instance.storeSelectionManager(configurationProvider, tripManager, mssApiGateway, mosWalkabout));
  }
}
