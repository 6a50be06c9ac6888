/*
 * Sets the accountRepository field of a TransactionsViewModel. injectMembers fetches a repository
 * from the stored provider and passes it to the static injectAccountRepository, which
 * TransactionsViewModel_Factory also calls directly after construction.
 */
package se.valsanix.handla.accounts.ui.account.transactions;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class TransactionsViewModel_MembersInjector implements MembersInjector<TransactionsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public TransactionsViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<TransactionsViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new TransactionsViewModel_MembersInjector(accountRepositoryProvider);
  }

  /**
   * Wraps a javax.inject provider with asDaggerProvider so both overloads store the same provider
   * type.
   */
  public static MembersInjector<TransactionsViewModel> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new TransactionsViewModel_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  @Override
  public void injectMembers(TransactionsViewModel instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible from this package; a second call
   * replaces the earlier repository, and a null argument is stored as is.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.accounts.ui.account.transactions.TransactionsViewModel.accountRepository")
  public static void injectAccountRepository(TransactionsViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
