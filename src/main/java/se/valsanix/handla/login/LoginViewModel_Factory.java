/*
 * Creates a LoginViewModel around a Curity instance fetched from the held provider each time get()
 * runs, so every call gives a new view model. The javax.inject create overload wraps its provider
 * with Providers.asDaggerProvider.
 */
package se.valsanix.handla.login;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.curity.Curity;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Curity> curityProvider;

  public LoginViewModel_Factory(Provider<Curity> curityProvider) {
    this.curityProvider = curityProvider;
  }

  @Override
  public LoginViewModel get() {
    // The Curity provider is consulted on every call rather than once when the factory is built.
    return newInstance(curityProvider.get());
  }

  public static LoginViewModel_Factory create(javax.inject.Provider<Curity> curityProvider) {
    return new LoginViewModel_Factory(Providers.asDaggerProvider(curityProvider));
  }

  public static LoginViewModel_Factory create(Provider<Curity> curityProvider) {
    return new LoginViewModel_Factory(curityProvider);
  }

  public static LoginViewModel newInstance(Curity curity) {
    return new LoginViewModel(curity);
  }
}
