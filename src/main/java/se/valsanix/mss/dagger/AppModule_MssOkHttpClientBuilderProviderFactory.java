/*
 * Supplies MssOkHttpClientBuilderProvider by resolving a UserAgentInterceptor and a
 * ConfigurationProvider and passing them to AppModule. The same two types are also inputs of
 * AppModule_MssApiGatewayFactory, so both the builder provider and the gateway receive them from
 * whatever providers the graph binds.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.network.MssOkHttpClientBuilderProvider;
import se.valsanix.mss.network.interceptor.UserAgentInterceptor;

public final class AppModule_MssOkHttpClientBuilderProviderFactory implements Factory<MssOkHttpClientBuilderProvider> {
  private final AppModule module;

  /**
   * Provider of the interceptor handed to the module; this factory never inspects it.
   */
  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_MssOkHttpClientBuilderProviderFactory(AppModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public MssOkHttpClientBuilderProvider get() {
    // The interceptor is resolved before the configuration, matching the parameter order of the
    // static method.
    return mssOkHttpClientBuilderProvider(module, userAgentInterceptorProvider.get(), configurationProvider.get());
  }

  public static AppModule_MssOkHttpClientBuilderProviderFactory create(AppModule module,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    // Both javax.inject providers are wrapped so the constructor receives Dagger Provider
    // instances.
    return new AppModule_MssOkHttpClientBuilderProviderFactory(module, Providers.asDaggerProvider(userAgentInterceptorProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_MssOkHttpClientBuilderProviderFactory create(AppModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_MssOkHttpClientBuilderProviderFactory(module, userAgentInterceptorProvider, configurationProvider);
  }

  public static MssOkHttpClientBuilderProvider mssOkHttpClientBuilderProvider(AppModule instance,
      UserAgentInterceptor userAgentInterceptor, ConfigurationProvider configurationProvider) {
    // A null result from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.mssOkHttpClientBuilderProvider(userAgentInterceptor, configurationProvider));
  }
}
