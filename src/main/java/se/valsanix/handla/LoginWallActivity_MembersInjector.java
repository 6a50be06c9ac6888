/*
 * Fills a LoginWallActivity's accountRepository and storesRepository fields from two providers
 * that the injector keeps from construction. injectMembers asks each provider for a value and
 * assigns it through a static helper, the account repository first and then the stores repository;
 * the static helpers can also set one field on their own.
 */
package se.valsanix.handla;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.stores.repos.StoresRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWallActivity_MembersInjector implements MembersInjector<LoginWallActivity> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<StoresRepository> storesRepositoryProvider;

  public LoginWallActivity_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.storesRepositoryProvider = storesRepositoryProvider;
  }

  // Keeps the given Dagger providers without converting them.
  public static MembersInjector<LoginWallActivity> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<StoresRepository> storesRepositoryProvider) {
    return new LoginWallActivity_MembersInjector(accountRepositoryProvider, storesRepositoryProvider);
  }

  // Overload for javax.inject providers; each is adapted with Providers.asDaggerProvider before
  // being stored.
  public static MembersInjector<LoginWallActivity> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<StoresRepository> storesRepositoryProvider) {
    return new LoginWallActivity_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(storesRepositoryProvider));
  }

  // Calls get() on each provider at every injection, so whether the activity receives a shared or
  // a fresh repository depends on that provider's binding.
  @Override
  public void injectMembers(LoginWallActivity instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectStoresRepository(instance, storesRepositoryProvider.get());
  }

  // Writes straight into the activity's field, so that field must not be private; the annotation
  // names the fully qualified field being set.
  @InjectedFieldSignature("se.valsanix.handla.LoginWallActivity.accountRepository")
  public static void injectAccountRepository(LoginWallActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("se.valsanix.handla.LoginWallActivity.storesRepository")
  public static void injectStoresRepository(LoginWallActivity instance,
      StoresRepository storesRepository) {
    instance.storesRepository = storesRepository;
  }
}
