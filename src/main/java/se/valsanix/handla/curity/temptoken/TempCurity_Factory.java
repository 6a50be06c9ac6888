/*
 * Builds TempCurity for Dagger from four providers: an API client, a Curity instance, a base URL
 * string and a TempTokenManager. Each get asks every provider once, in constructor order, and
 * passes the results to newInstance, so a new TempCurity is made per call while any sharing of the
 * inputs is decided by their own providers.
 */
package se.valsanix.handla.curity.temptoken;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.curity.Curity;
import se.valsanix.handla.curity.CurityApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TempCurity_Factory implements Factory<TempCurity> {
  private final Provider<CurityApi> apiProvider;

  private final Provider<Curity> curityProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<TempTokenManager> tempTokenManagerProvider;

  // Only stores the providers; nothing is resolved until get is called.
  public TempCurity_Factory(Provider<CurityApi> apiProvider, Provider<Curity> curityProvider,
      Provider<String> baseUrlProvider, Provider<TempTokenManager> tempTokenManagerProvider) {
    this.apiProvider = apiProvider;
    this.curityProvider = curityProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.tempTokenManagerProvider = tempTokenManagerProvider;
  }

  @Override
  public TempCurity get() {
    // Arguments are evaluated left to right, so if one provider throws, the later ones are not
    // called and no TempCurity is built.
    return newInstance(apiProvider.get(), curityProvider.get(), baseUrlProvider.get(), tempTokenManagerProvider.get());
  }

  public static TempCurity_Factory create(javax.inject.Provider<CurityApi> apiProvider,
      javax.inject.Provider<Curity> curityProvider, javax.inject.Provider<String> baseUrlProvider,
      javax.inject.Provider<TempTokenManager> tempTokenManagerProvider) {
    // Each javax.inject provider is adapted with Providers.asDaggerProvider before being stored,
    // so both create overloads give an equivalent factory.
    return new TempCurity_Factory(Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(curityProvider), Providers.asDaggerProvider(baseUrlProvider), Providers.asDaggerProvider(tempTokenManagerProvider));
  }

  public static TempCurity_Factory create(Provider<CurityApi> apiProvider,
      Provider<Curity> curityProvider, Provider<String> baseUrlProvider,
      Provider<TempTokenManager> tempTokenManagerProvider) {
    return new TempCurity_Factory(apiProvider, curityProvider, baseUrlProvider, tempTokenManagerProvider);
  }

  // Static so callers that already hold the four dependencies can build a TempCurity without a
  // factory instance.
  public static TempCurity newInstance(CurityApi api, Curity curity, String baseUrl,
      TempTokenManager tempTokenManager) {
    return new TempCurity(api, curity, baseUrl, tempTokenManager);
  }
}
