/*
 * Supplies MssDynamicUrlProvider by resolving a FirebaseRemoteConfig, an ApiSource and an
 * HttpClientProvider and passing them to the AppModule method of the same name. The result is a
 * type that AppModule_MssApiGatewayFactory takes as one of its inputs, and both factories draw on
 * ApiSource and HttpClientProvider.
 */
package se.valsanix.mss.dagger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.MssDynamicUrlProvider;
import se.valsanix.mss.api.trip.ApiSource;
import se.valsanix.mss.network.HttpClientProvider;

public final class AppModule_MssDynamicUrlProviderFactory implements Factory<MssDynamicUrlProvider> {
  private final AppModule module;

  /**
   * Provider of the Firebase Remote Config instance handed to the module; this factory only
   * forwards it.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<ApiSource> apiSourceProvider;

  private final Provider<HttpClientProvider> httpClientProvider;

  public AppModule_MssDynamicUrlProviderFactory(AppModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ApiSource> apiSourceProvider, Provider<HttpClientProvider> httpClientProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.apiSourceProvider = apiSourceProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MssDynamicUrlProvider get() {
    // Resolves the three providers in argument order, remote config first, on every call; nothing
    // is cached here.
    return mssDynamicUrlProvider(module, remoteConfigProvider.get(), apiSourceProvider.get(), httpClientProvider.get());
  }

  public static AppModule_MssDynamicUrlProviderFactory create(AppModule module,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<ApiSource> apiSourceProvider,
      javax.inject.Provider<HttpClientProvider> httpClientProvider) {
    // Wraps the javax.inject providers into Dagger's Provider type before construction.
    return new AppModule_MssDynamicUrlProviderFactory(module, Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(apiSourceProvider), Providers.asDaggerProvider(httpClientProvider));
  }

  public static AppModule_MssDynamicUrlProviderFactory create(AppModule module,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<ApiSource> apiSourceProvider,
      Provider<HttpClientProvider> httpClientProvider) {
    // Takes Dagger providers as they are, with no wrapping.
    return new AppModule_MssDynamicUrlProviderFactory(module, remoteConfigProvider, apiSourceProvider, httpClientProvider);
  }

  public static MssDynamicUrlProvider mssDynamicUrlProvider(AppModule instance,
      FirebaseRemoteConfig remoteConfig, ApiSource apiSource,
      HttpClientProvider httpClientProvider) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.mssDynamicUrlProvider(remoteConfig, apiSource, httpClientProvider));
  }
}
