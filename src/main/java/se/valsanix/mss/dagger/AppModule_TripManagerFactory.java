/*
 * Assembles a TripManager from seven inputs: a Context, an MssApiGateway, a ConfigurationProvider,
 * a UserDataProvider, a NetworkMonitor, a StoreCache and a ZeroFrictionConfiguration, all passed
 * to AppModule.tripManager. The constructor only stores the providers. get() reads all seven each
 * time and hands them to the static tripManager method, which calls the module and enforces a
 * non-null result. Several other factories in this package take a TripManager provider, and this
 * factory keeps no instance, so whether they share one TripManager depends on whatever holds this
 * factory.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.network.NetworkMonitor;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.trip.cache.StoreCache;
import se.valsanix.mss.user.UserDataProvider;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

public final class AppModule_TripManagerFactory implements Factory<TripManager> {
  private final AppModule module;

  /**
   * Each provider field is read only inside get() and never in the constructor, so dependencies
   * are resolved only when an instance is requested.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<UserDataProvider> userDataProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider;

  public AppModule_TripManagerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UserDataProvider> userDataProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.configurationProvider = configurationProvider;
    this.userDataProvider = userDataProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.zeroFrictionConfigurationProvider = zeroFrictionConfigurationProvider;
  }

  @Override
  public TripManager get() {  
    // Java evaluates these calls left to right. If one provider fails, for example the StoreCache
    // one, the ZeroFrictionConfiguration provider is never read and the module is never called.
    return tripManager(module, contextProvider.get(), mssApiGatewayProvider.get(), configurationProvider.get(), userDataProvider.get(), networkMonitorProvider.get(), storeCacheProvider.get(), zeroFrictionConfigurationProvider.get());
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider before calling the
   * constructor, keeping the order of the seven arguments unchanged.
   */
  public static AppModule_TripManagerFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<UserDataProvider> userDataProvider,
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<StoreCache> storeCacheProvider,
      javax.inject.Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {  return new AppModule_TripManagerFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(userDataProvider), Providers.asDaggerProvider(networkMonitorProvider), Providers.asDaggerProvider(storeCacheProvider), Providers.asDaggerProvider(zeroFrictionConfigurationProvider));
  }

  public static AppModule_TripManagerFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<UserDataProvider> userDataProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StoreCache> storeCacheProvider,
      Provider<ZeroFrictionConfiguration> zeroFrictionConfigurationProvider) {  return new AppModule_TripManagerFactory(module, contextProvider, mssApiGatewayProvider, configurationProvider, userDataProvider, networkMonitorProvider, storeCacheProvider, zeroFrictionConfigurationProvider);
  }

  /**
   * Lets a caller build a TripManager from instances it already has, without any providers.
   * checkNotNullFromProvides throws a NullPointerException if the module returns null.
   */
  public static TripManager tripManager(AppModule instance, Context context,
      MssApiGateway mssApiGateway, ConfigurationProvider configurationProvider,
      UserDataProvider userDataProvider, NetworkMonitor networkMonitor, StoreCache storeCache,
      ZeroFrictionConfiguration zeroFrictionConfiguration) {  return Preconditions.checkNotNullFromProvides(instance.tripManager(context, mssApiGateway, configurationProvider, userDataProvider, networkMonitor, storeCache, zeroFrictionConfiguration));
  }
}
