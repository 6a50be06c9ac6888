/*
 * Provides an UrgentMessageManager built by AppModule.urgentMessageManager from an MssForeground,
 * a ConfigurationProvider, an MssApiGateway and a TripManager. get() reads the four providers in
 * that order and forwards the values to the static urgentMessageManager method, which makes the
 * module call and applies the null check. The TripManager arrives through a provider like the
 * other inputs, so a TripManager binding must be able to supply a value at the moment get() runs.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.foreground.MssForeground;
import se.valsanix.mss.trip.TripManager;
import se.valsanix.mss.urgent.UrgentMessageManager;

public final class AppModule_UrgentMessageManagerFactory implements Factory<UrgentMessageManager> {
  private final AppModule module;

  private final Provider<MssForeground> mssForegroundProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<TripManager> tripManagerProvider;

  public AppModule_UrgentMessageManagerFactory(AppModule module,
      Provider<MssForeground> mssForegroundProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<MssApiGateway> mssApiGatewayProvider, Provider<TripManager> tripManagerProvider) {
    this.module = module;
    this.mssForegroundProvider = mssForegroundProvider;
    this.configurationProvider = configurationProvider;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.tripManagerProvider = tripManagerProvider;
  }

  @Override
  public UrgentMessageManager get() {  
    // If any provider throws, the module is not called and the exception reaches the caller of
    // get().
    return urgentMessageManager(module, mssForegroundProvider.get(), configurationProvider.get(), mssApiGatewayProvider.get(), tripManagerProvider.get());
  }

  /**
   * Converts javax.inject providers to dagger.internal.Provider with Providers.asDaggerProvider.
   * The overload below passes its providers through unchanged.
   */
  public static AppModule_UrgentMessageManagerFactory create(AppModule module,
      javax.inject.Provider<MssForeground> mssForegroundProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<TripManager> tripManagerProvider) {  return new AppModule_UrgentMessageManagerFactory(module, Providers.asDaggerProvider(mssForegroundProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(tripManagerProvider));
  }

  public static AppModule_UrgentMessageManagerFactory create(AppModule module,
      Provider<MssForeground> mssForegroundProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<MssApiGateway> mssApiGatewayProvider, Provider<TripManager> tripManagerProvider) {  return new AppModule_UrgentMessageManagerFactory(module, mssForegroundProvider, configurationProvider, mssApiGatewayProvider, tripManagerProvider);
  }

  /**
   * Returns the module's instance unchanged once checkNotNullFromProvides confirms it is non-null.
   * A null causes a NullPointerException.
   */
  public static UrgentMessageManager urgentMessageManager(AppModule instance,
      MssForeground mssForeground, ConfigurationProvider configurationProvider,
      MssApiGateway mssApiGateway, TripManager tripManager) {  return Preconditions.checkNotNullFromProvides(instance.urgentMessageManager(mssForeground, configurationProvider, mssApiGateway, tripManager));
  }
}
