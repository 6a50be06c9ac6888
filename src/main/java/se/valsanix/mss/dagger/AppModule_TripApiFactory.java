/*
 * Supplies TripApi instances to the dependency graph by delegating to AppModule.tripApi. The
 * constructor stores the module and six providers. Each get() call pulls one value from every
 * provider, in constructor order, and passes them to the static tripApi helper, which invokes the
 * module method and rejects a null result. The two create overloads differ only in accepting
 * javax.inject providers, which are wrapped into dagger providers first. Nothing is cached here,
 * so whether callers share one TripApi depends on how the graph scopes this factory.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.api.trip.ApiSource;
import se.valsanix.mss.api.trip.TripApi;
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider;
import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.network.HttpClientProvider;
import se.valsanix.mss.network.interceptor.UserAgentInterceptor;

public final class AppModule_TripApiFactory implements Factory<TripApi> {
  /**
   * Module whose tripApi method builds the result; every get() delegates to this same instance.
   */
  private final AppModule module;

  private final Provider<MssDynamicUrlProvider> mssDynamicUrlProvider;

  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<ExtendaIdTokenProvider> extendaIdTokenProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<ApiSource> apiSourceProvider;

  public AppModule_TripApiFactory(AppModule module,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ApiSource> apiSourceProvider) {
    this.module = module;
    this.mssDynamicUrlProvider = mssDynamicUrlProvider;
    this.httpClientProvider = httpClientProvider;
    this.configurationProvider = configurationProvider;
    this.extendaIdTokenProvider = extendaIdTokenProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.apiSourceProvider = apiSourceProvider;
  }

  @Override
  public TripApi get() {
    // Every provider's get() is called on each invocation, in the order the module method declares
    // its parameters, and a provider that throws aborts creation before the module method runs.
    return tripApi(module, mssDynamicUrlProvider.get(), httpClientProvider.get(), configurationProvider.get(), extendaIdTokenProvider.get(), userAgentInterceptorProvider.get(), apiSourceProvider.get());
  }

  public static AppModule_TripApiFactory create(AppModule module,
      javax.inject.Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      javax.inject.Provider<HttpClientProvider> httpClientProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider,
      javax.inject.Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      javax.inject.Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      javax.inject.Provider<ApiSource> apiSourceProvider) {
    // Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider so
    // the fields hold a single provider type.
    return new AppModule_TripApiFactory(module, Providers.asDaggerProvider(mssDynamicUrlProvider), Providers.asDaggerProvider(httpClientProvider), Providers.asDaggerProvider(configurationProvider), Providers.asDaggerProvider(extendaIdTokenProvider), Providers.asDaggerProvider(userAgentInterceptorProvider), Providers.asDaggerProvider(apiSourceProvider));
  }

  public static AppModule_TripApiFactory create(AppModule module,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider,
      Provider<ConfigurationProvider> configurationProvider,
      Provider<ExtendaIdTokenProvider> extendaIdTokenProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<ApiSource> apiSourceProvider) {
    return new AppModule_TripApiFactory(module, mssDynamicUrlProvider, httpClientProvider, configurationProvider, extendaIdTokenProvider, userAgentInterceptorProvider, apiSourceProvider);
  }

  public static TripApi tripApi(AppModule instance, MssDynamicUrlProvider mssDynamicUrlProvider,
      HttpClientProvider httpClientProvider, ConfigurationProvider configurationProvider,
      ExtendaIdTokenProvider extendaIdTokenProvider,
      UserAgentInterceptor userAgentInterceptor, ApiSource apiSource) {
    // Static entry point used by get() and callable directly with ready-made dependencies;
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.tripApi(mssDynamicUrlProvider, httpClientProvider, configurationProvider, extendaIdTokenProvider, userAgentInterceptor, apiSource));
  }
}
