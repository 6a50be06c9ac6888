/*
 * Dagger factory for AccountRegularTokenApi: get() resolves the gateway Retrofit from its provider
 * and the static method passes it to NetworkModule, whose accountRegularTokenApi simply calls
 * retrofit.create for the interface.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides AccountRegularTokenApi from NetworkModule.accountRegularTokenApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_AccountRegularTokenApiFactory implements Factory<se.valsanix.handla.accounts.api.AccountRegularTokenApi> {
  // The Retrofit decides the base URL and client the API calls go through.
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_AccountRegularTokenApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // The module method has no Singleton scope and Retrofit.create returns a new proxy each time, so
  // each call yields a fresh API object.
  @Override
  public se.valsanix.handla.accounts.api.AccountRegularTokenApi get() {
    return accountRegularTokenApi(p0Provider.get());
  }

  public static NetworkModule_AccountRegularTokenApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_AccountRegularTokenApiFactory(p0Provider);
  }

  // Guards against a null from the module with checkNotNullFromProvides.
  public static se.valsanix.handla.accounts.api.AccountRegularTokenApi accountRegularTokenApi(retrofit2.Retrofit p0) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.accountRegularTokenApi(p0));
  }
}
