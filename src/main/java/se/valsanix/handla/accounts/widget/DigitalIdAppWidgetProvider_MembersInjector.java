/*
 * Fills the accountRepository field of a DigitalIdAppWidgetProvider from a provider given at
 * construction. Either create overload builds the injector. injectMembers then pulls one
 * AccountRepository for each call and hands it to the static setter, which other code may also
 * call directly with its own value.
 */
package se.valsanix.handla.accounts.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class DigitalIdAppWidgetProvider_MembersInjector implements MembersInjector<DigitalIdAppWidgetProvider> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public DigitalIdAppWidgetProvider_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<DigitalIdAppWidgetProvider> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new DigitalIdAppWidgetProvider_MembersInjector(accountRepositoryProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so the stored field always
   * holds the same provider type.
   */
  public static MembersInjector<DigitalIdAppWidgetProvider> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new DigitalIdAppWidgetProvider_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  @Override
  public void injectMembers(DigitalIdAppWidgetProvider instance) {
    // get() runs on every injection, so each instance receives whatever the provider yields at
    // that moment.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.accounts.widget.DigitalIdAppWidgetProvider.accountRepository")
  public static void injectAccountRepository(DigitalIdAppWidgetProvider instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
