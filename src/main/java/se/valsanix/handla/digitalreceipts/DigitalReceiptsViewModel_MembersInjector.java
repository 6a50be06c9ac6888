/*
 * Sets the accountRepository and applicationContext fields of an existing DigitalReceiptsViewModel
 * from two stored providers. injectMembers fetches one value from each provider and assigns it
 * through the static setters. DigitalReceiptsViewModel_Factory also calls those setters directly
 * after construction. The create overloads accept Dagger or javax.inject providers and adapt the
 * latter.
 */
package se.valsanix.handla.digitalreceipts;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class DigitalReceiptsViewModel_MembersInjector implements MembersInjector<DigitalReceiptsViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Application> applicationContextProvider;

  public DigitalReceiptsViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Application> applicationContextProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<DigitalReceiptsViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Application> applicationContextProvider) {
    return new DigitalReceiptsViewModel_MembersInjector(accountRepositoryProvider, applicationContextProvider);
  }

  public static MembersInjector<DigitalReceiptsViewModel> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<Application> applicationContextProvider) {
    return new DigitalReceiptsViewModel_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(applicationContextProvider));
  }

  @Override
  public void injectMembers(DigitalReceiptsViewModel instance) {
    // The account repository is assigned before the application context. Each call fetches values
    // from the providers again and overwrites any earlier assignment.
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  /**
   * The annotation names the target field. The assignment writes that field directly, so the field
   * must be accessible from this package.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel.accountRepository")
  public static void injectAccountRepository(DigitalReceiptsViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.digitalreceipts.DigitalReceiptsViewModel.applicationContext")
  public static void injectApplicationContext(DigitalReceiptsViewModel instance,
      Application applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
