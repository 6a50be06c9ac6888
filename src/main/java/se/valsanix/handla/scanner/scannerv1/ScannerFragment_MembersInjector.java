/*
 * Sets the fragment's accountRepository field. injectMembers pulls one AccountRepository from the
 * held provider and writes it through the static injectAccountRepository, which other code can
 * also call directly with a ready instance.
 */
package se.valsanix.handla.scanner.scannerv1;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class ScannerFragment_MembersInjector implements MembersInjector<ScannerFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ScannerFragment_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ScannerFragment> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ScannerFragment_MembersInjector(accountRepositoryProvider);
  }

  /**
   * This overload takes a javax.inject provider and wraps it as a Dagger provider, so both entry
   * points build the same injector.
   */
  public static MembersInjector<ScannerFragment> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new ScannerFragment_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  @Override
  public void injectMembers(ScannerFragment instance) {
    // The provider is resolved again on every call, so two injected fragments share one repository
    // only if its binding is scoped.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.scanner.scannerv1.ScannerFragment.accountRepository")
  public static void injectAccountRepository(ScannerFragment instance,
      AccountRepository accountRepository) {
    // Writes the field directly, so the field must stay visible to this package. The annotation's
    // string names that field and has to be changed with it if the field is renamed.
    instance.accountRepository = accountRepository;
  }
}
