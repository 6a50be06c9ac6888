/*
 * Fills the loginMethodStateHolder field of a LoginBankIdFragment from one held provider.
 * injectMembers fetches a value on every call and routes it through the static setter, which
 * assigns the field directly, so the field must be reachable from this package.
 */
package se.valsanix.handla.login;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginBankIdFragment_MembersInjector implements MembersInjector<LoginBankIdFragment> {
  private final Provider<LoginMethodStateHolder> loginMethodStateHolderProvider;

  public LoginBankIdFragment_MembersInjector(
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    this.loginMethodStateHolderProvider = loginMethodStateHolderProvider;
  }

  public static MembersInjector<LoginBankIdFragment> create(
      Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    return new LoginBankIdFragment_MembersInjector(loginMethodStateHolderProvider);
  }

  // Takes a javax.inject provider and wraps it with Providers.asDaggerProvider; otherwise it is
  // the same as the other create.
  public static MembersInjector<LoginBankIdFragment> create(
      javax.inject.Provider<LoginMethodStateHolder> loginMethodStateHolderProvider) {
    return new LoginBankIdFragment_MembersInjector(Providers.asDaggerProvider(loginMethodStateHolderProvider));
  }

  @Override
  public void injectMembers(LoginBankIdFragment instance) {
    injectLoginMethodStateHolder(instance, loginMethodStateHolderProvider.get());
  }

  // Usable without an injector instance. The annotation names the field being written, and the
  // value is stored exactly as passed.
  @dagger.internal.InjectedFieldSignature("se.valsanix.handla.login.LoginBankIdFragment.loginMethodStateHolder")
  public static void injectLoginMethodStateHolder(LoginBankIdFragment instance,
      LoginMethodStateHolder loginMethodStateHolder) {
    instance.loginMethodStateHolder = loginMethodStateHolder;
  }
}
