/*
 * Supplies ViewPortLogger instances to Dagger, each built from a FirebaseRemoteConfig taken from
 * the stored provider when get runs. The create overloads accept javax.inject or Dagger providers
 * and wrap the javax.inject one. newInstance calls the constructor directly.
 */
package se.valsanix.handla.stores.tracking;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ViewPortLogger_Factory implements Factory<ViewPortLogger> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public ViewPortLogger_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ViewPortLogger get() {
    // The remote config is fetched from the provider on every call; this factory keeps no instance
    // of its own.
    return newInstance(remoteConfigProvider.get());
  }

  public static ViewPortLogger_Factory create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ViewPortLogger_Factory(Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static ViewPortLogger_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ViewPortLogger_Factory(remoteConfigProvider);
  }

  public static ViewPortLogger newInstance(FirebaseRemoteConfig remoteConfig) {
    return new ViewPortLogger(remoteConfig);
  }
}
