/*
 * Builds QuickBalanceTicketManager instances for Dagger from a SharedPreferences provider. A
 * create overload builds the factory, wrapping a javax.inject provider into a Dagger one when
 * needed. Each get call reads the preferences from the provider and passes them to newInstance,
 * which runs the constructor. Every get returns a new manager; whether managers share one
 * preferences object depends on the provider's binding.
 */
package se.valsanix.handla.accounts.authentication;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class QuickBalanceTicketManager_Factory implements Factory<QuickBalanceTicketManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  public QuickBalanceTicketManager_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public QuickBalanceTicketManager get() {
    return newInstance(preferencesProvider.get());
  }

  public static QuickBalanceTicketManager_Factory create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new QuickBalanceTicketManager_Factory(Providers.asDaggerProvider(preferencesProvider));
  }

  public static QuickBalanceTicketManager_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new QuickBalanceTicketManager_Factory(preferencesProvider);
  }

  public static QuickBalanceTicketManager newInstance(SharedPreferences preferences) {
    return new QuickBalanceTicketManager(preferences);
  }
}
