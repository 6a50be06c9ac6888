/*
 * Fills the appPrefs field of a FavouritesFragment with the SharedPreferences named
 * AppPreferences. A provider is stored at creation and read on each injectMembers call, and the
 * static injectAppPrefs writes the value straight into the field. The javax.inject create overload
 * wraps its provider first.
 */
package se.valsanix.handla.shoppinglists;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<SharedPreferences> appPrefsProvider;

  public FavouritesFragment_MembersInjector(Provider<SharedPreferences> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<SharedPreferences> appPrefsProvider) {
    return new FavouritesFragment_MembersInjector(appPrefsProvider);
  }

  public static MembersInjector<FavouritesFragment> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new FavouritesFragment_MembersInjector(Providers.asDaggerProvider(appPrefsProvider));
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * The qualifier ties this setter to the AppPreferences binding rather than any other
   * SharedPreferences binding.
   */
  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.FavouritesFragment.appPrefs")
  public static void injectAppPrefs(FavouritesFragment instance, SharedPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
