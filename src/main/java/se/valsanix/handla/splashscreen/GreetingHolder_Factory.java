/*
 * Builds GreetingHolder instances for Dagger. Each get() call asks the stored provider for an
 * AccountRepository and passes it through newInstance to the constructor, so every call yields a
 * new GreetingHolder. The two create overloads differ only in whether a javax.inject provider has
 * to be wrapped first.
 */
package se.valsanix.handla.splashscreen;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class GreetingHolder_Factory implements Factory<GreetingHolder> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public GreetingHolder_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GreetingHolder get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static GreetingHolder_Factory create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    // Wraps the javax.inject provider so the field can hold Dagger's own Provider type, which the
    // other create overload takes directly.
    return new GreetingHolder_Factory(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static GreetingHolder_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GreetingHolder_Factory(accountRepositoryProvider);
  }

  public static GreetingHolder newInstance(AccountRepository accountRepository) {
    return new GreetingHolder(accountRepository);
  }
}
