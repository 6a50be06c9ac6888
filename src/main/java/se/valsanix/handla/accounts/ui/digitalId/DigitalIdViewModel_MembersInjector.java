/*
 * Dagger members injector that fills the accountRepository field of a DigitalIdViewModel. The
 * create method wraps a provider. Each injectMembers call pulls one AccountRepository from that
 * provider and hands it to the static injectAccountRepository, which writes the field directly, so
 * the field must stay visible to this package.
 */
package se.valsanix.handla.accounts.ui.digitalId;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.valsanix.handla.accounts.AccountRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DigitalIdViewModel_MembersInjector implements MembersInjector<DigitalIdViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public DigitalIdViewModel_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<DigitalIdViewModel> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new DigitalIdViewModel_MembersInjector(accountRepositoryProvider);
  }

  @Override
  public void injectMembers(DigitalIdViewModel instance) {
    // Each injection calls get() again; whether instances are shared depends on the provider's
    // scope.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel.accountRepository")
  public static void injectAccountRepository(DigitalIdViewModel instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
