/*
 * Builds UserPersistedPreferences objects for Dagger: get() takes a SharedPreferences from the
 * stored provider and passes it to newInstance, which runs the constructor. The two create
 * overloads differ only in provider type, and the javax.inject one first wraps its argument with
 * Providers.asDaggerProvider.
 */
package se.valsanix.handla.user;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserPersistedPreferences_Factory implements Factory<UserPersistedPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public UserPersistedPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserPersistedPreferences get() {
    // Every get() call constructs a new UserPersistedPreferences, so any sharing of one instance
    // has to come from how this factory is bound.
    return newInstance(preferencesProvider.get());
  }

  public static UserPersistedPreferences_Factory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new UserPersistedPreferences_Factory(Providers.asDaggerProvider(preferencesProvider));
  }

  public static UserPersistedPreferences_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new UserPersistedPreferences_Factory(preferencesProvider);
  }

  public static UserPersistedPreferences newInstance(SharedPreferences preferences) {
    return new UserPersistedPreferences(preferences);
  }
}
