/*
 * Fills the accountRepository field of a PushReceiver that already exists. injectMembers asks the
 * stored provider for a repository each time and passes it to the static injectAccountRepository.
 * Other code can call that static setter with a repository it already holds.
 */
package se.valsanix.handla.push;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;

public final class PushReceiver_MembersInjector implements MembersInjector<PushReceiver> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public PushReceiver_MembersInjector(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<PushReceiver> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PushReceiver_MembersInjector(accountRepositoryProvider);
  }

  public static MembersInjector<PushReceiver> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider) {
    // Converts the javax.inject provider to Dagger's provider type, then builds the same injector
    // as the other overload.
    return new PushReceiver_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider));
  }

  @Override
  public void injectMembers(PushReceiver instance) {
    // A new provider lookup happens per injection; whether it yields the same repository depends
    // on the provider's binding scope.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  /**
   * Assigns the field directly without a null check, so the field must be reachable from this
   * package.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.push.PushReceiver.accountRepository")
  public static void injectAccountRepository(PushReceiver instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
