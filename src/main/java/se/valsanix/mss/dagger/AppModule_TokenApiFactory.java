/*
 * Yields a TokenApi by passing the CommonApiClient from commonApiClientProvider to
 * AppModule.tokenApi. get() fetches the client on each call and delegates to the static tokenApi
 * method, which makes the module call and applies the null check.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.common.CommonApiClient;
import se.valsanix.mss.api.common.TokenApi;

public final class AppModule_TokenApiFactory implements Factory<TokenApi> {
  private final AppModule module;

  private final Provider<CommonApiClient> commonApiClientProvider;

  public AppModule_TokenApiFactory(AppModule module,
      Provider<CommonApiClient> commonApiClientProvider) {
    this.module = module;
    this.commonApiClientProvider = commonApiClientProvider;
  }

  @Override
  public TokenApi get() {  
    return tokenApi(module, commonApiClientProvider.get());
  }

  public static AppModule_TokenApiFactory create(AppModule module,
      javax.inject.Provider<CommonApiClient> commonApiClientProvider) {  return new AppModule_TokenApiFactory(module, Providers.asDaggerProvider(commonApiClientProvider));
  }

  public static AppModule_TokenApiFactory create(AppModule module,
      Provider<CommonApiClient> commonApiClientProvider) {  return new AppModule_TokenApiFactory(module, commonApiClientProvider);
  }

  /**
   * Returns the TokenApi the module builds from the client. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static TokenApi tokenApi(AppModule instance, CommonApiClient commonApiClient) {  return Preconditions.checkNotNullFromProvides(instance.tokenApi(commonApiClient));
  }
}
