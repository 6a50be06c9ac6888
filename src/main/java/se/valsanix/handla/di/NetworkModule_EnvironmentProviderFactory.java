/*
 * Builds an EnvironmentProvider from Android SharedPreferences and a ConfigStorage via
 * NetworkModule.INSTANCE.environmentProvider. The Retrofit, TrackingApi and CurityBaseUrl
 * factories here each take an EnvironmentProvider provider as input.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides EnvironmentProvider from NetworkModule.environmentProvider. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_EnvironmentProviderFactory implements Factory<se.valsanix.handla.EnvironmentProvider> {
  private final Provider<android.content.SharedPreferences> p0Provider;

  private final Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider;

  public NetworkModule_EnvironmentProviderFactory(Provider<android.content.SharedPreferences> p0Provider,
      Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
  }

  @Override
  public se.valsanix.handla.EnvironmentProvider get() {
    // SharedPreferences is resolved before ConfigStorage, following Java's left-to-right argument
    // evaluation.
    return environmentProvider(p0Provider.get(), p1Provider.get());
  }

  public static NetworkModule_EnvironmentProviderFactory create(Provider<android.content.SharedPreferences> p0Provider,
      Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider) {
    return new NetworkModule_EnvironmentProviderFactory(p0Provider, p1Provider);
  }

  public static se.valsanix.handla.EnvironmentProvider environmentProvider(android.content.SharedPreferences p0,
      se.valsanix.handla.appconfiguration.ConfigStorage p1) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // EnvironmentProvider from this path.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.environmentProvider(p0, p1));
  }
}
