/*
 * Populates a LogoutService's configStorage, accountRepository and loginMethodStateHolder fields
 * from three providers captured at construction. injectMembers fetches one value from each
 * provider and assigns the values in that order, each through a public static helper that can also
 * be called alone. The two create overloads differ only in whether they take Dagger's own
 * providers or javax.inject ones that need adapting first.
 */
package se.valsanix.handla;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.login.LoginMethodStateHolder;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogoutService_MembersInjector implements MembersInjector<LogoutService> {
  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LoginMethodStateHolder> loginMethodStateHolderProvider;

  // Stores the providers as given; no value is fetched until injectMembers runs.
  public LogoutService_MembersInjector(Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    this.configStorageProvider = configStorageProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loginMethodStateHolderProvider = loginMethodStateHolderProvider;
  }

  public static MembersInjector<LogoutService> create(
      Provider<ConfigStorage> configStorageProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    return new LogoutService_MembersInjector(configStorageProvider, accountRepositoryProvider, loginMethodStateHolderProvider);
  }

  // Converts each javax.inject provider with Providers.asDaggerProvider, so both overloads end up
  // building the same injector type.
  public static MembersInjector<LogoutService> create(
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    return new LogoutService_MembersInjector(Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(loginMethodStateHolderProvider));
  }

  // Assignments happen one at a time in this order, so a provider that throws in get() leaves the
  // earlier fields set and the later ones untouched.
  @Override
  public void injectMembers(LogoutService instance) {
    injectConfigStorage(instance, configStorageProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectLoginMethodStateHolder(instance, loginMethodStateHolderProvider.get());
  }

  // Assigns the field directly, so LogoutService must keep configStorage non-private and of a type
  // that accepts ConfigStorage.
  @InjectedFieldSignature("se.valsanix.handla.LogoutService.configStorage")
  public static void injectConfigStorage(LogoutService instance, ConfigStorage configStorage) {
    instance.configStorage = configStorage;
  }

  @InjectedFieldSignature("se.valsanix.handla.LogoutService.accountRepository")
  public static void injectAccountRepository(LogoutService instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @InjectedFieldSignature("se.valsanix.handla.LogoutService.loginMethodStateHolder")
  public static void injectLoginMethodStateHolder(LogoutService instance,
      LoginMethodStateHolder loginMethodStateHolder) {
    instance.loginMethodStateHolder = loginMethodStateHolder;
  }
}
