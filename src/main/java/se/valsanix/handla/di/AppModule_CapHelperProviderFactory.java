/*
 * Dagger factory that builds a CapHelper from a FeatureStorage, so it depends on feature storage,
 * not on a Context. get pulls a FeatureStorage from its provider on every call and passes it to
 * AppModule.INSTANCE.capHelperProvider. Whether repeated calls yield one shared instance depends
 * on the module method and the provider, not on this factory.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.shoppinglists.CapHelper;

public final class AppModule_CapHelperProviderFactory implements Factory<CapHelper> {
  private final Provider<FeatureStorage> featureStorageProvider;

  public AppModule_CapHelperProviderFactory(Provider<FeatureStorage> featureStorageProvider) {
    this.featureStorageProvider = featureStorageProvider;
  }

  @Override
  public CapHelper get() {
    return capHelperProvider(featureStorageProvider.get());
  }

  public static AppModule_CapHelperProviderFactory create(
      javax.inject.Provider<FeatureStorage> featureStorageProvider) {
    // Providers.asDaggerProvider adapts a javax.inject provider so that this factory only ever
    // stores Dagger's Provider type.
    return new AppModule_CapHelperProviderFactory(Providers.asDaggerProvider(featureStorageProvider));
  }

  public static AppModule_CapHelperProviderFactory create(
      Provider<FeatureStorage> featureStorageProvider) {
    return new AppModule_CapHelperProviderFactory(featureStorageProvider);
  }

  public static CapHelper capHelperProvider(FeatureStorage featureStorage) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.capHelperProvider(featureStorage));
  }
}
