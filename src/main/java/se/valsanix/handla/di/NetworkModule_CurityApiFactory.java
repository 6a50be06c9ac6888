/*
 * Builds a CurityApi from a Moshi and a String, both read from providers in get() and passed to
 * NetworkModule.INSTANCE.curityApi, whose result must be non-null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CurityApi from NetworkModule.curityApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_CurityApiFactory implements Factory<se.valsanix.handla.curity.CurityApi> {
  private final Provider<com.squareup.moshi.Moshi> p0Provider;

  // An unqualified String provider; which String arrives is decided by whoever constructs this
  // factory, not here.
  private final Provider<java.lang.String> p1Provider;

  public NetworkModule_CurityApiFactory(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<java.lang.String> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.curity.CurityApi get() {
    // Moshi is resolved before the String because Java evaluates arguments left to right.
    return curityApi(p0Provider.get(), p1Provider.get());
  }

  public static NetworkModule_CurityApiFactory create(Provider<com.squareup.moshi.Moshi> p0Provider, Provider<java.lang.String> p1Provider) {
    return new NetworkModule_CurityApiFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.curity.CurityApi curityApi(com.squareup.moshi.Moshi p0, java.lang.String p1) {
    // Null results fail fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.curityApi(p0, p1));
  }
}
