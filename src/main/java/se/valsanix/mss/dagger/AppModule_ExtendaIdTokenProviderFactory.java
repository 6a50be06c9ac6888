/*
 * Yields an ExtendaIdTokenProvider built by AppModule.extendaIdTokenProvider from a TokenApi
 * obtained through the stored provider. get resolves the TokenApi at call time and delegates to
 * the static method. That method also serves callers that already hold a TokenApi.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.common.TokenApi;
import se.valsanix.mss.api.trip.cloud.extenda.token.ExtendaIdTokenProvider;

public final class AppModule_ExtendaIdTokenProviderFactory implements Factory<ExtendaIdTokenProvider> {
  private final AppModule module;

  private final Provider<TokenApi> tokenApiProvider;

  public AppModule_ExtendaIdTokenProviderFactory(AppModule module,
      Provider<TokenApi> tokenApiProvider) {
    this.module = module;
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public ExtendaIdTokenProvider get() {
    return extendaIdTokenProvider(module, tokenApiProvider.get());
  }

  public static AppModule_ExtendaIdTokenProviderFactory create(AppModule module,
      javax.inject.Provider<TokenApi> tokenApiProvider) {
    // Wraps the javax.inject.Provider with Providers.asDaggerProvider, so both create overloads
    // end with the same field type.
    return new AppModule_ExtendaIdTokenProviderFactory(module, Providers.asDaggerProvider(tokenApiProvider));
  }

  public static AppModule_ExtendaIdTokenProviderFactory create(AppModule module,
      Provider<TokenApi> tokenApiProvider) {
    return new AppModule_ExtendaIdTokenProviderFactory(module, tokenApiProvider);
  }

  public static ExtendaIdTokenProvider extendaIdTokenProvider(AppModule module,
      TokenApi tokenApi) {
    // Throws a NullPointerException when the module returns null instead of an
    // ExtendaIdTokenProvider.
    return Preconditions.checkNotNullFromProvides(module.extendaIdTokenProvider(tokenApi));
  }
}
