/*
 * Builds RecipeCollectionSharingManager for Dagger from the user SharedPreferences and an
 * application CoroutineScope. Both providers are stored at construction. Each get() call asks both
 * providers for a value and passes them to newInstance, which constructs a fresh manager. The
 * create overloads accept either javax.inject or Dagger providers. The javax ones are wrapped with
 * Providers.asDaggerProvider first, so both overloads end at the same constructor.
 */
package se.valsanix.handla.recipes.sharing;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineScope;

public final class RecipeCollectionSharingManager_Factory implements Factory<RecipeCollectionSharingManager> {
  private final Provider<SharedPreferences> userPreferencesProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  public RecipeCollectionSharingManager_Factory(
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public RecipeCollectionSharingManager get() {
    // Preferences are fetched before the scope, matching the manager constructor's argument order.
    // Nothing is cached here, so every call yields a new manager.
    return newInstance(userPreferencesProvider.get(), applicationScopeProvider.get());
  }

  public static RecipeCollectionSharingManager_Factory create(
      javax.inject.Provider<SharedPreferences> userPreferencesProvider,
      javax.inject.Provider<CoroutineScope> applicationScopeProvider) {
    return new RecipeCollectionSharingManager_Factory(Providers.asDaggerProvider(userPreferencesProvider), Providers.asDaggerProvider(applicationScopeProvider));
  }

  public static RecipeCollectionSharingManager_Factory create(
      Provider<SharedPreferences> userPreferencesProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new RecipeCollectionSharingManager_Factory(userPreferencesProvider, applicationScopeProvider);
  }

  public static RecipeCollectionSharingManager newInstance(SharedPreferences userPreferences,
      CoroutineScope applicationScope) {
    return new RecipeCollectionSharingManager(userPreferences, applicationScope);
  }
}
