/*
 * Provides a ConfigurationFetcher by passing an MssApiGateway and a ConfigurationProvider to
 * AppModule.configurationFetcher. get() resolves the gateway provider first and the configuration
 * provider second, then calls the static configurationFetcher helper. A failure in the gateway
 * lookup therefore stops the configuration lookup from happening.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.MssApiGateway;
import se.valsanix.mss.configuration.ConfigurationFetcher;
import se.valsanix.mss.configuration.ConfigurationProvider;

public final class AppModule_ConfigurationFetcherFactory implements Factory<ConfigurationFetcher> {
  private final AppModule module;

  private final Provider<MssApiGateway> mssApiGatewayProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_ConfigurationFetcherFactory(AppModule module,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.mssApiGatewayProvider = mssApiGatewayProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ConfigurationFetcher get() {
    return configurationFetcher(module, mssApiGatewayProvider.get(), configurationProvider.get());
  }

  /**
   * Adapts both javax.inject providers with Providers.asDaggerProvider, so the constructor always
   * stores dagger providers.
   */
  public static AppModule_ConfigurationFetcherFactory create(AppModule module,
      javax.inject.Provider<MssApiGateway> mssApiGatewayProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ConfigurationFetcherFactory(module, Providers.asDaggerProvider(mssApiGatewayProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_ConfigurationFetcherFactory create(AppModule module,
      Provider<MssApiGateway> mssApiGatewayProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ConfigurationFetcherFactory(module, mssApiGatewayProvider, configurationProvider);
  }

  /**
   * The module's result must be non-null, because checkNotNullFromProvides throws
   * NullPointerException otherwise; the two arguments are forwarded without checks.
   */
  public static ConfigurationFetcher configurationFetcher(AppModule instance,
      MssApiGateway mssApiGateway, ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.configurationFetcher(mssApiGateway, configurationProvider));
  }
}
