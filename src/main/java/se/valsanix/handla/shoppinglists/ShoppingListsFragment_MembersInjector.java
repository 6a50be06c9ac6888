/*
 * Injects ShoppingListsFragment with three dependencies: the SharedPreferences bound under the
 * name UserPreferences, a FeatureStorage and a ShoppingListSyncJob. Each dependency has a provider
 * stored at construction. injectMembers reads them in that order and writes each field through a
 * static setter that assigns it directly. The two create overloads differ only in taking Dagger or
 * javax.inject providers; the latter are wrapped via Providers.asDaggerProvider.
 */
package se.valsanix.handla.shoppinglists;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import javax.inject.Named;

import se.valsanix.handla.appconfiguration.FeatureStorage;

public final class ShoppingListsFragment_MembersInjector implements MembersInjector<ShoppingListsFragment> {
  private final Provider<SharedPreferences> userPrefsProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<ShoppingListSyncJob> shoppingListSyncJobProvider;

  /**
   * The providers are kept uncalled. Values are fetched on each injectMembers call, so injecting
   * twice asks each provider again.
   */
  public ShoppingListsFragment_MembersInjector(Provider<SharedPreferences> userPrefsProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    this.userPrefsProvider = userPrefsProvider;
    this.featureStorageProvider = featureStorageProvider;
    this.shoppingListSyncJobProvider = shoppingListSyncJobProvider;
  }

  public static MembersInjector<ShoppingListsFragment> create(
      Provider<SharedPreferences> userPrefsProvider, Provider<FeatureStorage> featureStorageProvider,
      Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListsFragment_MembersInjector(userPrefsProvider, featureStorageProvider, shoppingListSyncJobProvider);
  }

  public static MembersInjector<ShoppingListsFragment> create(
      javax.inject.Provider<SharedPreferences> userPrefsProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<ShoppingListSyncJob> shoppingListSyncJobProvider) {
    return new ShoppingListsFragment_MembersInjector(Providers.asDaggerProvider(userPrefsProvider), Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(shoppingListSyncJobProvider));
  }

  @Override
  public void injectMembers(ShoppingListsFragment instance) {
    // Fields are set one at a time. If a provider fails, the fields before it stay assigned and
    // the later ones keep their old values.
    injectUserPrefs(instance, userPrefsProvider.get());
    injectFeatureStorage(instance, featureStorageProvider.get());
    injectShoppingListSyncJob(instance, shoppingListSyncJobProvider.get());
  }

  /**
   * The UserPreferences qualifier separates this field's preferences from the AppPreferences ones
   * injected into the settings fragment. Both are plain SharedPreferences, so the type alone
   * cannot tell them apart.
   */
  @Named("UserPreferences")
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListsFragment.userPrefs")
  public static void injectUserPrefs(ShoppingListsFragment instance, SharedPreferences userPrefs) {
    instance.userPrefs = userPrefs;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListsFragment.featureStorage")
  public static void injectFeatureStorage(ShoppingListsFragment instance,
      FeatureStorage featureStorage) {
    instance.featureStorage = featureStorage;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.shoppinglists.ShoppingListsFragment.shoppingListSyncJob")
  public static void injectShoppingListSyncJob(ShoppingListsFragment instance,
      ShoppingListSyncJob shoppingListSyncJob) {
    instance.shoppingListSyncJob = shoppingListSyncJob;
  }
}
