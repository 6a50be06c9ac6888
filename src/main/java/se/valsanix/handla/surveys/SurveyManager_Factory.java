/*
 * Builds SurveyManager instances from two SharedPreferences providers. The constructor only stores
 * the providers, and get() asks both for a value each time it runs and passes the values to
 * newInstance. The two create overloads differ only in whether javax.inject providers are wrapped
 * first.
 */
package se.valsanix.handla.surveys;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SurveyManager_Factory implements Factory<SurveyManager> {
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public SurveyManager_Factory(Provider<SharedPreferences> userPrefsProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  @Override
  public SurveyManager get() {
    // User preferences are resolved first, then app preferences. Both share a type, so swapping
    // the arguments would still compile but would hand SurveyManager the wrong store.
    return newInstance(userPrefsProvider.get(), appPrefsProvider.get());
  }

  public static SurveyManager_Factory create(
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new SurveyManager_Factory(Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(appPrefsProvider));
  }

  public static SurveyManager_Factory create(Provider<SharedPreferences> userPrefsProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new SurveyManager_Factory(userPrefsProvider, appPrefsProvider);
  }

  public static SurveyManager newInstance(SharedPreferences userPrefs,
      SharedPreferences appPrefs) {
    return new SurveyManager(userPrefs, appPrefs);
  }
}
