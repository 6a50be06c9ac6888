/*
 * Fills the appPrefs field of an AddFavouritesToShoppingListSheetFragment with the
 * SharedPreferences bound under the name AppPreferences. It keeps one provider and reads it once
 * per injectMembers call. The value goes to the static injectAppPrefs, which writes the field
 * directly. The two create overloads differ only in whether the provider must first be adapted
 * from javax.inject.
 */
package se.valsanix.handla.shoppinglists;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class AddFavouritesToShoppingListSheetFragment_MembersInjector implements MembersInjector<AddFavouritesToShoppingListSheetFragment> {
  private final Provider<SharedPreferences> appPrefsProvider;

  public AddFavouritesToShoppingListSheetFragment_MembersInjector(
      Provider<SharedPreferences> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<AddFavouritesToShoppingListSheetFragment> create(
      Provider<SharedPreferences> appPrefsProvider) {
    return new AddFavouritesToShoppingListSheetFragment_MembersInjector(appPrefsProvider);
  }

  public static MembersInjector<AddFavouritesToShoppingListSheetFragment> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider) {
    return new AddFavouritesToShoppingListSheetFragment_MembersInjector(Providers.asDaggerProvider(appPrefsProvider));
  }

  @Override
  public void injectMembers(AddFavouritesToShoppingListSheetFragment instance) {
    // A provider that throws leaves appPrefs unchanged.
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  /**
   * The qualifier records that the value comes from the binding named AppPreferences rather than
   * from any other SharedPreferences binding.
   */
  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.AddFavouritesToShoppingListSheetFragment.appPrefs")
  public static void injectAppPrefs(AddFavouritesToShoppingListSheetFragment instance,
      SharedPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
