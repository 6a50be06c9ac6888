/*
 * Builds a LoginMethodStateHolder from the SharedPreferences supplied by a held provider, making a
 * new one on every get(). Both create overloads produce the same factory, and the javax.inject
 * version wraps its provider with Providers.asDaggerProvider.
 */
package se.valsanix.handla.login;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginMethodStateHolder_Factory implements Factory<LoginMethodStateHolder> {
  private final Provider<SharedPreferences> prefsProvider;

  public LoginMethodStateHolder_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LoginMethodStateHolder get() {
    return newInstance(prefsProvider.get());
  }

  public static LoginMethodStateHolder_Factory create(
      javax.inject.Provider<SharedPreferences> prefsProvider) {
    return new LoginMethodStateHolder_Factory(Providers.asDaggerProvider(prefsProvider));
  }

  public static LoginMethodStateHolder_Factory create(
      Provider<SharedPreferences> prefsProvider) {
    return new LoginMethodStateHolder_Factory(prefsProvider);
  }

  // The only place the constructor is called; direct callers can pass their own preferences here.
  public static LoginMethodStateHolder newInstance(SharedPreferences prefs) {
    return new LoginMethodStateHolder(prefs);
  }
}
