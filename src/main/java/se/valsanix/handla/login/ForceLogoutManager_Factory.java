/*
 * Creates a ForceLogoutManager from a LoginMethodStateHolder and SharedPreferences, each taken
 * from its own provider at the moment get() runs. newInstance is the single path to the
 * constructor; get() uses it and direct callers can too. Nothing is cached, so each get() builds a
 * new manager. The create overloads differ only in provider type, and the javax.inject variant is
 * wrapped with Providers.asDaggerProvider.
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
public final class ForceLogoutManager_Factory implements Factory<ForceLogoutManager> {
  private final Provider<LoginMethodStateHolder> loginMethodStateHolderProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ForceLogoutManager_Factory(
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.loginMethodStateHolderProvider = loginMethodStateHolderProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ForceLogoutManager get() {
    // Fetches the state holder before the preferences, matching the constructor's parameter order;
    // an exception from the first provider skips the second.
    return newInstance(loginMethodStateHolderProvider.get(), prefsProvider.get());
  }

  public static ForceLogoutManager_Factory create(
      javax.inject.Provider<LoginMethodStateHolder> loginMethodStateHolderProvider,
      javax.inject.Provider<SharedPreferences> prefsProvider) {
    return new ForceLogoutManager_Factory(Providers.asDaggerProvider(loginMethodStateHolderProvider), Providers.asDaggerProvider(prefsProvider));
  }

  public static ForceLogoutManager_Factory create(
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new ForceLogoutManager_Factory(loginMethodStateHolderProvider, prefsProvider);
  }

  public static ForceLogoutManager newInstance(LoginMethodStateHolder loginMethodStateHolder,
      SharedPreferences prefs) {
    return new ForceLogoutManager(loginMethodStateHolder, prefs);
  }
}
