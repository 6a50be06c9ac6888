/*
 * Injects two fields of ShoppingListSettingsFragment: the SharedPreferences bound under the name
 * AppPreferences, and a ShoppingListSyncJob. injectMembers pulls one value from each stored
 * provider and writes it through the matching static setter, which assigns the field directly. The
 * create overloads accept either Dagger providers or javax.inject ones, which are wrapped first.
 */
package se.valsanix.handla.shoppinglists;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

public final class ShoppingListSettingsFragment_MembersInjector implements MembersInjector<ShoppingListSettingsFragment> {
  private final Provider<SharedPreferences> appPrefsProvider;

  private final Provider<ShoppingListSyncJob> shoppingListSyncJobProvider;

  public ShoppingListSettingsFragment_MembersInjector(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.shoppingListSyncJobProvider = shoppingListSyncJobProvider;
  }

  public static MembersInjector<ShoppingListSettingsFragment> create(
      Provider<SharedPreferences> appPrefsProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListSettingsFragment_MembersInjector(appPrefsProvider, shoppingListSyncJobProvider);
  }

  public static MembersInjector<ShoppingListSettingsFragment> create(
      javax.inject.Provider<SharedPreferences> appPrefsProvider,
      javax.inject.Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListSettingsFragment_MembersInjector(Providers.asDaggerProvider(appPrefsProvider), Providers.asDaggerProvider(shoppingListSyncJobProvider));
  }

  @Override
  public void injectMembers(ShoppingListSettingsFragment instance) {
    // The app preferences are set before the sync job. A throwing sync-job provider therefore
    // leaves appPrefs already assigned.
    injectAppPrefs(instance, appPrefsProvider.get());
    injectShoppingListSyncJob(instance, shoppingListSyncJobProvider.get());
  }

  /**
   * Records the AppPreferences qualifier for this setter. Any SharedPreferences satisfies the
   * parameter type, so the caller must pass the binding under that name.
   */
  @Named("AppPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListSettingsFragment.appPrefs")
  public static void injectAppPrefs(ShoppingListSettingsFragment instance,
      SharedPreferences appPrefs) {
    instance.appPrefs = appPrefs;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListSettingsFragment.shoppingListSyncJob")
  public static void injectShoppingListSyncJob(ShoppingListSettingsFragment instance,
      ShoppingListSyncJob shoppingListSyncJob) {
    instance.shoppingListSyncJob = shoppingListSyncJob;
  }
}
