/*
 * Derives a String from an EnvironmentProvider through NetworkModule.INSTANCE.curityBaseUrl;
 * nothing here caches the String, so each get() recomputes it from the EnvironmentProvider current
 * at that call.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides String from NetworkModule.curityBaseUrl. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CurityBaseUrlFactory implements Factory<java.lang.String> {
  // Resolved per get(); the EnvironmentProvider passed to the module is whatever this provider
  // returns at that moment.
  private final Provider<se.valsanix.handla.EnvironmentProvider> p0Provider;

  public NetworkModule_CurityBaseUrlFactory(Provider<se.valsanix.handla.EnvironmentProvider> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public java.lang.String get() {
    return curityBaseUrl(p0Provider.get());
  }

  public static NetworkModule_CurityBaseUrlFactory create(Provider<se.valsanix.handla.EnvironmentProvider> p0Provider) {
    return new NetworkModule_CurityBaseUrlFactory(p0Provider);
  }

  public static java.lang.String curityBaseUrl(se.valsanix.handla.EnvironmentProvider p0) {
    // A null String from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.curityBaseUrl(p0));
  }
}
