/*
 * Sets the appPrefs field of a LoyaltySummaryActivity from a SharedPreferences provider that this
 * class holds. injectMembers asks the provider for a value on each call and hands it to the static
 * injectAppPrefs. That method writes the field directly, so the field must stay visible within
 * this package. The create overloads accept either provider type.
 */
package se.valsanix.handla.loyalty;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class LoyaltySummaryActivity_MembersInjector implements MembersInjector<LoyaltySummaryActivity> {
  private final Provider<SharedPreferences> appPrefsProvider;

  public LoyaltySummaryActivity_MembersInjector(Provider<SharedPreferences> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<LoyaltySummaryActivity> create(
      Provider<SharedPreferences> appPrefsProvider) {
    return new LoyaltySummaryActivity_MembersInjector(appPrefsProvider);
  }

  /**
   * Wraps the javax provider so that the constructor only deals with one provider type.
   */
  public static MembersInjector<LoyaltySummaryActivity> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new LoyaltySummaryActivity_MembersInjector(Providers.asDaggerProvider(appPrefsProvider));
  }

  @Override
  public void injectMembers(LoyaltySummaryActivity instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.loyalty.LoyaltySummaryActivity.appPrefs")
  public static void injectAppPrefs(LoyaltySummaryActivity instance, SharedPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
