/*
 * Builds AnonTokenHandler instances from two held providers, one for AnonTokenApi and one for
 * SharedPreferences. On each call, get pulls a value from each provider and passes them to
 * newInstance, which calls the constructor with the api first and the preferences second. The
 * create overloads take either provider type and wrap javax providers first.
 */
package se.valsanix.handla.network.anontoken;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AnonTokenHandler_Factory implements Factory<AnonTokenHandler> {
  private final Provider<AnonTokenApi> anonTokenApiProvider;

  private final Provider<SharedPreferences> userPrefsProvider;

  public AnonTokenHandler_Factory(Provider<AnonTokenApi> anonTokenApiProvider,
      Provider<SharedPreferences> userPrefsProvider) {
    this.anonTokenApiProvider = anonTokenApiProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public AnonTokenHandler get() {
    // Nothing is cached here, so each get builds a new handler. Only the dependencies may be
    // shared, depending on what their providers return.
    return newInstance(anonTokenApiProvider.get(), userPrefsProvider.get());
  }

  public static AnonTokenHandler_Factory create(
      javax.inject.Provider<AnonTokenApi> anonTokenApiProvider,
      javax.inject.Provider<SharedPreferences> userPrefsProvider) {
    return new AnonTokenHandler_Factory(Providers.asDaggerProvider(anonTokenApiProvider),
        Providers.asDaggerProvider(userPrefsProvider));
  }

  public static AnonTokenHandler_Factory create(Provider<AnonTokenApi> anonTokenApiProvider,
      Provider<SharedPreferences> userPrefsProvider) {
    return new AnonTokenHandler_Factory(anonTokenApiProvider, userPrefsProvider);
  }

  public static AnonTokenHandler newInstance(AnonTokenApi anonTokenApi,
      SharedPreferences userPrefs) {
    return new AnonTokenHandler(anonTokenApi, userPrefs);
  }
}
