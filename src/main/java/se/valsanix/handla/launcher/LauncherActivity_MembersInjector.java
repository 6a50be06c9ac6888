/*
 * Sets the three injected fields of a LauncherActivity from providers held since construction: its
 * account repository, force-logout manager and user preferences. Both create overloads build the
 * same injector, but the javax.inject one first wraps each provider as a Dagger provider.
 * injectMembers asks each provider for a value in turn and passes it to a static setter that
 * writes the field directly, so those fields must be reachable from this package. Each
 * injectMembers call asks the providers again rather than reusing earlier values.
 */
package se.valsanix.handla.launcher;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.login.ForceLogoutManager;
import se.valsanix.handla.user.UserPersistedPreferences;

@SuppressWarnings("KotlinInternalInJava")
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ForceLogoutManager> forceLogoutManagerProvider;

  private final Provider<UserPersistedPreferences> userPersistedPreferencesProvider;

  public LauncherActivity_MembersInjector(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.forceLogoutManagerProvider = forceLogoutManagerProvider;
    this.userPersistedPreferencesProvider = userPersistedPreferencesProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ForceLogoutManager> forceLogoutManagerProvider,
      Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    return new LauncherActivity_MembersInjector(accountRepositoryProvider, forceLogoutManagerProvider, userPersistedPreferencesProvider);
  }

  /**
   * Overload for javax.inject providers: wraps each one with Providers.asDaggerProvider, then
   * builds the same injector as the other create.
   */
  public static MembersInjector<LauncherActivity> create(
      javax.inject.Provider<AccountRepository> accountRepositoryProvider,
      javax.inject.Provider<ForceLogoutManager> forceLogoutManagerProvider,
      javax.inject.Provider<UserPersistedPreferences> userPersistedPreferencesProvider) {
    return new LauncherActivity_MembersInjector(Providers.asDaggerProvider(accountRepositoryProvider), Providers.asDaggerProvider(forceLogoutManagerProvider), Providers.asDaggerProvider(userPersistedPreferencesProvider));
  }

  /**
   * Runs get() once per field, in declaration order. If a later provider throws, the fields set
   * before it stay set and the rest are left untouched.
   */
  @Override
  public void injectMembers(LauncherActivity instance) {
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectForceLogoutManager(instance, forceLogoutManagerProvider.get());
    injectUserPersistedPreferences(instance, userPersistedPreferencesProvider.get());
  }

  /**
   * Static so a caller can set this one field without an injector instance. The annotation records
   * which field is written, and the value is stored exactly as passed.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.launcher.LauncherActivity.accountRepository")
  public static void injectAccountRepository(LauncherActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.launcher.LauncherActivity.forceLogoutManager")
  public static void injectForceLogoutManager(LauncherActivity instance,
      ForceLogoutManager forceLogoutManager) {
    instance.forceLogoutManager = forceLogoutManager;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.launcher.LauncherActivity.userPersistedPreferences")
  public static void injectUserPersistedPreferences(LauncherActivity instance,
      UserPersistedPreferences userPersistedPreferences) {
    instance.userPersistedPreferences = userPersistedPreferences;
  }
}
