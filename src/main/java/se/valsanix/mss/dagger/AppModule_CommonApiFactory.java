/*
 * Wraps a CommonApiClient into a CommonApi through AppModule.commonApi, fetching the client from
 * the stored provider each time get() runs.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.common.CommonApi;
import se.valsanix.mss.api.common.CommonApiClient;

public final class AppModule_CommonApiFactory implements Factory<CommonApi> {
  private final AppModule module;

  private final Provider<CommonApiClient> commonApiClientProvider;

  public AppModule_CommonApiFactory(AppModule module,
      Provider<CommonApiClient> commonApiClientProvider) {
    this.module = module;
    this.commonApiClientProvider = commonApiClientProvider;
  }

  /**
   * Because the client provider is consulted on every call, a provider that builds new clients
   * gives each CommonApi its own client.
   */
  @Override
  public CommonApi get() {
    return commonApi(module, commonApiClientProvider.get());
  }

  public static AppModule_CommonApiFactory create(AppModule module,
      javax.inject.Provider<CommonApiClient> commonApiClientProvider) {
    return new AppModule_CommonApiFactory(module, Providers.asDaggerProvider(commonApiClientProvider));
  }

  public static AppModule_CommonApiFactory create(AppModule module,
      Provider<CommonApiClient> commonApiClientProvider) {
    return new AppModule_CommonApiFactory(module, commonApiClientProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module yields null;
   * callers that already hold a client can use this static form without building a factory.
   */
  public static CommonApi commonApi(AppModule instance, CommonApiClient commonApiClient) {
    return Preconditions.checkNotNullFromProvides(instance.commonApi(commonApiClient));
  }
}
