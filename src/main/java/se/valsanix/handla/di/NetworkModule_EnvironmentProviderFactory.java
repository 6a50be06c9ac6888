package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides EnvironmentProvider from NetworkModule.environmentProvider. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_EnvironmentProviderFactory implements Factory<se.valsanix.handla.EnvironmentProvider> {
  private final Provider<android.content.SharedPreferences> p0Provider;

  public NetworkModule_EnvironmentProviderFactory(Provider<android.content.SharedPreferences> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.EnvironmentProvider get() {
    return environmentProvider(p0Provider.get());
  }

  public static NetworkModule_EnvironmentProviderFactory create(Provider<android.content.SharedPreferences> p0Provider) {
    return new NetworkModule_EnvironmentProviderFactory(p0Provider);
  }

  public static se.valsanix.handla.EnvironmentProvider environmentProvider(android.content.SharedPreferences p0) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.environmentProvider(p0));
  }
}
