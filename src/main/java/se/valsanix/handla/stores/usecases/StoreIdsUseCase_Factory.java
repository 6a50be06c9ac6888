/*
 * Dagger factory that creates StoreIdsUseCase around a SharedPreferences instance. The preferences
 * are fetched from the held provider on each get rather than when the factory is built, so nothing
 * is read from the provider until an instance is requested.
 */
package se.valsanix.handla.stores.usecases;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StoreIdsUseCase_Factory implements Factory<StoreIdsUseCase> {
  private final Provider<SharedPreferences> userPrefsProvider;

  public StoreIdsUseCase_Factory(Provider<SharedPreferences> userPrefsProvider) {
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public StoreIdsUseCase get() {
    return newInstance(userPrefsProvider.get());
  }

  /**
   * Overload for javax.inject providers: it wraps the provider with Providers.asDaggerProvider
   * before delegating to the constructor.
   */
  public static StoreIdsUseCase_Factory create(
      javax.inject.Provider<SharedPreferences> userPrefsProvider) {
    return new StoreIdsUseCase_Factory(Providers.asDaggerProvider(userPrefsProvider));
  }

  public static StoreIdsUseCase_Factory create(Provider<SharedPreferences> userPrefsProvider) {
    return new StoreIdsUseCase_Factory(userPrefsProvider);
  }

  public static StoreIdsUseCase newInstance(SharedPreferences userPrefs) {
    return new StoreIdsUseCase(userPrefs);
  }
}
