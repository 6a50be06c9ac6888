/*
 * Creates an HttpClientProvider from a ConfigurationProvider and an
 * MssOkHttpClientBuilderProvider, both pulled from stored providers when get runs. The two values
 * go straight to AppModule.httpClientProvider through the static method, which also rejects null.
 * Because the factory holds providers rather than instances, each get uses whatever those
 * providers return at that moment.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.network.HttpClientProvider;
import se.valsanix.mss.network.MssOkHttpClientBuilderProvider;

public final class AppModule_HttpClientProviderFactory implements Factory<HttpClientProvider> {
  private final AppModule module;

  /**
   * Holds a provider of the ConfigurationProvider, despite the field name; get calls it to obtain
   * the instance.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<MssOkHttpClientBuilderProvider> mssOkHttpClientBuilderProvider;

  public AppModule_HttpClientProviderFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<MssOkHttpClientBuilderProvider> mssOkHttpClientBuilderProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.mssOkHttpClientBuilderProvider = mssOkHttpClientBuilderProvider;
  }

  @Override
  public HttpClientProvider get() {
    // The ConfigurationProvider is fetched before the builder provider, matching the module
    // method's parameter order.
    return httpClientProvider(module, configurationProvider.get(), mssOkHttpClientBuilderProvider.get());
  }

  public static AppModule_HttpClientProviderFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<MssOkHttpClientBuilderProvider> mssOkHttpClientBuilderProvider) {
    return new AppModule_HttpClientProviderFactory(module, Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(mssOkHttpClientBuilderProvider));
  }

  public static AppModule_HttpClientProviderFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<MssOkHttpClientBuilderProvider> mssOkHttpClientBuilderProvider) {
    return new AppModule_HttpClientProviderFactory(module, configurationProvider, mssOkHttpClientBuilderProvider);
  }

  public static HttpClientProvider httpClientProvider(AppModule module,
      ConfigurationProvider configurationProvider,
      MssOkHttpClientBuilderProvider mssOkHttpClientBuilderProvider) {
    // Only the returned HttpClientProvider is null-checked; the two inputs are passed on as
    // received.
    return Preconditions.checkNotNullFromProvides(module.httpClientProvider(configurationProvider, mssOkHttpClientBuilderProvider));
  }
}
