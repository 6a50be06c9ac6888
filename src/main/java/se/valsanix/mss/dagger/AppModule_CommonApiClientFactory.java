/*
 * Creates a CommonApiClient from an MssDynamicUrlProvider and an HttpClientProvider by calling
 * AppModule.commonApiClient. Both dependencies come from stored providers, and get() asks them
 * again on every call. The URL provider is asked before the HTTP client provider, and both values
 * are then handed to the static commonApiClient helper.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.api.common.CommonApiClient;
import se.valsanix.mss.network.HttpClientProvider;

public final class AppModule_CommonApiClientFactory implements Factory<CommonApiClient> {
  private final AppModule module;

  private final Provider<MssDynamicUrlProvider> mssDynamicUrlProvider;

  private final Provider<HttpClientProvider> httpClientProvider;

  public AppModule_CommonApiClientFactory(AppModule module,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider) {
    this.module = module;
    this.mssDynamicUrlProvider = mssDynamicUrlProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public CommonApiClient get() {
    return commonApiClient(module, mssDynamicUrlProvider.get(), httpClientProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts them with Providers.asDaggerProvider; the sibling
   * overload takes dagger providers directly, and both reach the same constructor.
   */
  public static AppModule_CommonApiClientFactory create(AppModule module,
      javax.inject.Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      javax.inject.Provider<HttpClientProvider> httpClientProvider) {
    return new AppModule_CommonApiClientFactory(module, Providers.asDaggerProvider(mssDynamicUrlProvider), Providers.asDaggerProvider(httpClientProvider));
  }

  public static AppModule_CommonApiClientFactory create(AppModule module,
      Provider<MssDynamicUrlProvider> mssDynamicUrlProvider,
      Provider<HttpClientProvider> httpClientProvider) {
    return new AppModule_CommonApiClientFactory(module, mssDynamicUrlProvider, httpClientProvider);
  }

  /**
   * A null client from the module is rejected with NullPointerException by
   * checkNotNullFromProvides instead of being returned.
   */
  public static CommonApiClient commonApiClient(AppModule instance,
      MssDynamicUrlProvider mssDynamicUrlProvider, HttpClientProvider httpClientProvider) {
    return Preconditions.checkNotNullFromProvides(instance.commonApiClient(mssDynamicUrlProvider, httpClientProvider));
  }
}
