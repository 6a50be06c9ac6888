/*
 * Dagger factory for AccountTempTokenApi: get() resolves four dependencies and the static method
 * passes them in the same order to NetworkModule.accountTempTokenApi. That method builds its own
 * Retrofit on the environment's dynamic URL over a new client carrying a correlation id, the temp
 * token interceptor and then the temp token error interceptor, so these calls bypass the app's
 * shared client and its user token. Every module call builds such a client anew.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides AccountTempTokenApi from NetworkModule.accountTempTokenApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_AccountTempTokenApiFactory implements Factory<se.valsanix.handla.accounts.api.AccountTempTokenApi> {
  // Supplies the JSON converter for the Retrofit built in the module.
  private final Provider<com.squareup.moshi.Moshi> p0Provider;

  // Gives the dynamic base URL the module reads through getDynamicUrl().
  private final Provider<se.valsanix.handla.EnvironmentProvider> p1Provider;

  // Added to the client before the error interceptor, in the module's order.
  private final Provider<se.valsanix.handla.network.interceptors.TempTokenInterceptor> p2Provider;

  private final Provider<se.valsanix.handla.network.interceptors.TempTokenErrorInterceptor> p3Provider;

  // Each provider goes to the field of the same index; p0 to p3 follow the module method's
  // parameter order.
  public NetworkModule_AccountTempTokenApiFactory(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<se.valsanix.handla.EnvironmentProvider> p1Provider, Provider<se.valsanix.handla.network.interceptors.TempTokenInterceptor> p2Provider, Provider<se.valsanix.handla.network.interceptors.TempTokenErrorInterceptor> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  // All four providers are resolved on every call, in index order, before the module is invoked.
  @Override
  public se.valsanix.handla.accounts.api.AccountTempTokenApi get() {
    return accountTempTokenApi(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static NetworkModule_AccountTempTokenApiFactory create(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<se.valsanix.handla.EnvironmentProvider> p1Provider, Provider<se.valsanix.handla.network.interceptors.TempTokenInterceptor> p2Provider, Provider<se.valsanix.handla.network.interceptors.TempTokenErrorInterceptor> p3Provider) {
    return new NetworkModule_AccountTempTokenApiFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module returns null.
  public static se.valsanix.handla.accounts.api.AccountTempTokenApi accountTempTokenApi(com.squareup.moshi.Moshi p0, se.valsanix.handla.EnvironmentProvider p1, se.valsanix.handla.network.interceptors.TempTokenInterceptor p2, se.valsanix.handla.network.interceptors.TempTokenErrorInterceptor p3) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.accountTempTokenApi(p0, p1, p2, p3));
  }
}
