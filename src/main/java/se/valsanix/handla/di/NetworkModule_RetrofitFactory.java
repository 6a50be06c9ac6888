/*
 * Produces a Retrofit from an OkHttpClient, a Moshi and an EnvironmentProvider by resolving three
 * providers and passing them to NetworkModule.INSTANCE.retrofit; sixteen other factories here take
 * a Retrofit provider as their only input.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides Retrofit from NetworkModule.retrofit. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_RetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final Provider<okhttp3.OkHttpClient> p0Provider;

  private final Provider<com.squareup.moshi.Moshi> p1Provider;

  // The same input type the TrackingApi factory takes, alongside the same OkHttpClient and Moshi
  // types.
  private final Provider<se.valsanix.handla.EnvironmentProvider> p2Provider;

  public NetworkModule_RetrofitFactory(Provider<okhttp3.OkHttpClient> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<se.valsanix.handla.EnvironmentProvider> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Providers are asked left to right, OkHttpClient first; if any throws, the later providers
    // are skipped and no Retrofit is built.
    return retrofit(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  public static NetworkModule_RetrofitFactory create(Provider<okhttp3.OkHttpClient> p0Provider, Provider<com.squareup.moshi.Moshi> p1Provider, Provider<se.valsanix.handla.EnvironmentProvider> p2Provider) {
    return new NetworkModule_RetrofitFactory(p0Provider, p1Provider, p2Provider);
  }

  public static retrofit2.Retrofit retrofit(okhttp3.OkHttpClient p0, com.squareup.moshi.Moshi p1, se.valsanix.handla.EnvironmentProvider p2) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.retrofit(p0, p1, p2));
  }
}
