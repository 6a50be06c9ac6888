/*
 * Builds DigitalReceiptsViewModel in two stages. The receipts repository goes through the
 * constructor, then the account repository and application are written into its fields through the
 * members injector's static setters. The three providers are held from construction and queried on
 * each get, so each view model gets the values current when it is created. The create overloads
 * take either javax.inject or Dagger providers and adapt the former.
 */
package se.valsanix.handla.digitalreceipts;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.accounts.account_v2.DigitalReceiptsRepository;

public final class DigitalReceiptsViewModel_Factory implements Factory<DigitalReceiptsViewModel> {
  private final Provider<DigitalReceiptsRepository> digitalReceiptsRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Application> applicationContextProvider;

  public DigitalReceiptsViewModel_Factory(
      Provider<DigitalReceiptsRepository> digitalReceiptsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Application> applicationContextProvider) {
    this.digitalReceiptsRepositoryProvider = digitalReceiptsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public DigitalReceiptsViewModel get() {
    // Field injection runs only after the constructor returns, so the constructor cannot use
    // accountRepository or applicationContext because neither has been assigned yet.
    DigitalReceiptsViewModel instance = newInstance(digitalReceiptsRepositoryProvider.get());
    DigitalReceiptsViewModel_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    DigitalReceiptsViewModel_MembersInjector.injectApplicationContext(instance, applicationContextProvider.get());
    return instance;
  }

  public static DigitalReceiptsViewModel_Factory create(
      javax.inject.Provider<DigitalReceiptsRepository> digitalReceiptsRepositoryProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<Application> applicationContextProvider) {
    return new DigitalReceiptsViewModel_Factory(Providers.asDaggerProvider(digitalReceiptsRepositoryProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(applicationContextProvider));
  }

  public static DigitalReceiptsViewModel_Factory create(
      Provider<DigitalReceiptsRepository> digitalReceiptsRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Application> applicationContextProvider) {
    return new DigitalReceiptsViewModel_Factory(digitalReceiptsRepositoryProvider, accountRepositoryProvider, applicationContextProvider);
  }

  /**
   * Performs only the constructor step. A caller that uses it alone must assign the two injected
   * fields itself.
   */
  public static DigitalReceiptsViewModel newInstance(
      DigitalReceiptsRepository digitalReceiptsRepository) {
    return new DigitalReceiptsViewModel(digitalReceiptsRepository);
  }
}
