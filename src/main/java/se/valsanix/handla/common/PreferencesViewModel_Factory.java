/*
 * Creates PreferencesViewModel instances for Dagger. Each get() reads a SharedPreferences value
 * from the stored provider and passes it to the constructor through newInstance, so every call
 * yields a new view model. The create overload taking a javax.inject provider wraps it with
 * Providers.asDaggerProvider, while the other stores the Dagger provider unchanged.
 */
package se.valsanix.handla.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
  private final Provider<SharedPreferences> appPrefsProvider;

  public PreferencesViewModel_Factory(Provider<SharedPreferences> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public PreferencesViewModel get() {
    return newInstance(appPrefsProvider.get());
  }

  public static PreferencesViewModel_Factory create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new PreferencesViewModel_Factory(Providers.asDaggerProvider(appPrefsProvider));
  }

  public static PreferencesViewModel_Factory create(
      Provider<SharedPreferences> appPrefsProvider) {
    return new PreferencesViewModel_Factory(appPrefsProvider);
  }

  public static PreferencesViewModel newInstance(SharedPreferences appPrefs) {
    return new PreferencesViewModel(appPrefs);
  }
}
