/*
 * Builds a TransactionsViewModel in two steps: newInstance calls the no-argument constructor, then
 * get() sets accountRepository through TransactionsViewModel_MembersInjector with a value fetched
 * from the provider. Each get() call returns a new view model.
 */
package se.valsanix.handla.accounts.ui.account.transactions;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public TransactionsViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // Construction must come first because the repository is assigned to a field of the created
    // object rather than passed to its constructor.
    TransactionsViewModel instance = newInstance();
    TransactionsViewModel_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    return instance;
  }

  public static TransactionsViewModel_Factory create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    return new TransactionsViewModel_Factory(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  public static TransactionsViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new TransactionsViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Returns the view model with accountRepository not yet set; only get() performs the injection.
   */
  public static TransactionsViewModel newInstance() {
    return new TransactionsViewModel();
  }
}
