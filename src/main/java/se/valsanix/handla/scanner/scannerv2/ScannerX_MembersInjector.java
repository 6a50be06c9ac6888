/*
 * Sets the accountRepository field on a ScannerX after the object already exists. It keeps one
 * provider and asks it for a value on each injectMembers call, then passes that value to a static
 * setter that writes the field directly.
 */
package se.valsanix.handla.scanner.scannerv2;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class ScannerX_MembersInjector implements MembersInjector<ScannerX> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ScannerX_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ScannerX> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ScannerX_MembersInjector(accountRepositoryProvider);
  }

  /**
   * This overload takes a javax.inject provider and wraps it with Providers.asDaggerProvider, so
   * the field only ever holds a dagger.internal.Provider.
   */
  public static MembersInjector<ScannerX> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new ScannerX_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  @Override
  public void injectMembers(ScannerX instance) {
    // The provider is asked on every injection, so whether scanners share one repository depends
    // on how that provider is scoped.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.scanner.scannerv2.ScannerX.accountRepository")
  public static void injectAccountRepository(ScannerX instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
