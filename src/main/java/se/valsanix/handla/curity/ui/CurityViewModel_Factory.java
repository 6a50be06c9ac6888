/*
 * Builds CurityViewModel for Dagger from five providers: the Curity client, the account
 * repository, Firebase Remote Config, ConfigStorage and LoginMethodStateHolder. The factory keeps
 * only these providers; each get resolves all five at that moment and passes them positionally to
 * newInstance, which calls the view model constructor. The two create overloads differ only in
 * accepting javax.inject or Dagger providers.
 */
package se.valsanix.handla.curity.ui;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.ConfigStorage;
import se.valsanix.handla.curity.Curity;
import se.valsanix.handla.login.LoginMethodStateHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CurityViewModel_Factory implements Factory<CurityViewModel> {
  private final Provider<Curity> curityProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  // Remote Config is fetched from this provider each time a view model is built, not when the
  // factory itself is made.
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<LoginMethodStateHolder> loginMethodStateHolderProvider;

  // Stores the providers without calling them, so dependency resolution waits until get.
  public CurityViewModel_Factory(Provider<Curity> curityProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    this.curityProvider = curityProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configStorageProvider = configStorageProvider;
    this.loginMethodStateHolderProvider = loginMethodStateHolderProvider;
  }

  @Override
  public CurityViewModel get() {
    // The five providers are called left to right; if one throws, later ones are skipped and no
    // view model is created.
    return newInstance(curityProvider.get(), accountRepositoryProvider.get(), remoteConfigProvider.get(), configStorageProvider.get(), loginMethodStateHolderProvider.get());
  }

  public static CurityViewModel_Factory create(javax.inject.Provider<Curity> curityProvider,
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    // Every javax.inject provider goes through Providers.asDaggerProvider, then into the same
    // constructor the other overload uses.
    return new CurityViewModel_Factory(Providers.asDaggerProvider(curityProvider), Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(loginMethodStateHolderProvider));
  }

  public static CurityViewModel_Factory create(Provider<Curity> curityProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<ConfigStorage> configStorageProvider,
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    return new CurityViewModel_Factory(curityProvider, accountRepositoryProvider, remoteConfigProvider, configStorageProvider, loginMethodStateHolderProvider);
  }

  // Static so callers holding all five dependencies can build the view model without a factory
  // instance.
  public static CurityViewModel newInstance(Curity curity, AccountRepository accountRepository,
      FirebaseRemoteConfig remoteConfig, ConfigStorage configStorage,
      LoginMethodStateHolder loginMethodStateHolder) {
    return new CurityViewModel(curity, accountRepository, remoteConfig, configStorage, loginMethodStateHolder);
  }
}
