/*
 * Yields a FeatureConfigApi by giving a Retrofit from its provider to
 * NetworkModule.INSTANCE.featureConfigApi, with the result checked for null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FeatureConfigApi from NetworkModule.featureConfigApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_FeatureConfigApiFactory implements Factory<se.valsanix.handla.appconfiguration.FeatureConfigApi> {
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_FeatureConfigApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.appconfiguration.FeatureConfigApi get() {
    // The Retrofit is obtained here, not in the constructor, so an error while building it appears
    // as an exception from get().
    return featureConfigApi(p0Provider.get());
  }

  public static NetworkModule_FeatureConfigApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    // Equivalent to calling the constructor.
    return new NetworkModule_FeatureConfigApiFactory(p0Provider);
  }

  public static se.valsanix.handla.appconfiguration.FeatureConfigApi featureConfigApi(retrofit2.Retrofit p0) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.featureConfigApi(p0));
  }
}
