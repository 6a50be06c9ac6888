/*
 * Supplies the app's OkHttpClient by resolving four providers, an AnonTokenHandler, a Curity, a
 * QuickBalanceTicketManager and an okhttp3.Cache, and passing them to
 * NetworkModule.INSTANCE.appOkHttpClient. The providers are stored at construction and read only
 * when get() runs, so building the factory does not touch those dependencies.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides OkHttpClient from NetworkModule.appOkHttpClient. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_AppOkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  private final Provider<se.valsanix.handla.network.anontoken.AnonTokenHandler> p0Provider;

  private final Provider<se.valsanix.handla.curity.Curity> p1Provider;

  private final Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p2Provider;

  private final Provider<okhttp3.Cache> p3Provider;

  public NetworkModule_AppOkHttpClientFactory(Provider<se.valsanix.handla.network.anontoken.AnonTokenHandler> p0Provider, Provider<se.valsanix.handla.curity.Curity> p1Provider, Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p2Provider, Provider<okhttp3.Cache> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Java evaluates these arguments left to right, so the providers are resolved in order p0 to
    // p3, and an exception from one stops the later ones from being asked.
    return appOkHttpClient(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static NetworkModule_AppOkHttpClientFactory create(Provider<se.valsanix.handla.network.anontoken.AnonTokenHandler> p0Provider, Provider<se.valsanix.handla.curity.Curity> p1Provider, Provider<se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager> p2Provider, Provider<okhttp3.Cache> p3Provider) {
    return new NetworkModule_AppOkHttpClientFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static okhttp3.OkHttpClient appOkHttpClient(se.valsanix.handla.network.anontoken.AnonTokenHandler p0, se.valsanix.handla.curity.Curity p1, se.valsanix.handla.accounts.authentication.QuickBalanceTicketManager p2, okhttp3.Cache p3) {
    // Usable without a factory instance when the caller already holds all four dependencies; a
    // null client from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.appOkHttpClient(p0, p1, p2, p3));
  }
}
