/*
 * Dagger factory for AnonTokenApi: get() resolves Moshi and the EnvironmentProvider and the static
 * method hands them to NetworkModule.anonTokenApi, which builds a Retrofit on the anonymous-token
 * URL over a plain base client, one without the anonymous-token interceptor that itself relies on
 * this API.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides AnonTokenApi from NetworkModule.anonTokenApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_AnonTokenApiFactory implements Factory<se.valsanix.handla.network.anontoken.AnonTokenApi> {
  private final Provider<com.squareup.moshi.Moshi> p0Provider;

  // Read by the module through getAnonTokenUrl() for this API's host.
  private final Provider<se.valsanix.handla.EnvironmentProvider> p1Provider;

  public NetworkModule_AnonTokenApiFactory(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<se.valsanix.handla.EnvironmentProvider> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  // Each call builds another client and Retrofit in the module; nothing is kept here.
  @Override
  public se.valsanix.handla.network.anontoken.AnonTokenApi get() {
    return anonTokenApi(p0Provider.get(), p1Provider.get());
  }

  public static NetworkModule_AnonTokenApiFactory create(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<se.valsanix.handla.EnvironmentProvider> p1Provider) {
    return new NetworkModule_AnonTokenApiFactory(p0Provider, p1Provider);
  }

  // A null from the module makes checkNotNullFromProvides throw.
  public static se.valsanix.handla.network.anontoken.AnonTokenApi anonTokenApi(com.squareup.moshi.Moshi p0, se.valsanix.handla.EnvironmentProvider p1) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.anonTokenApi(p0, p1));
  }
}
