/*
 * Builds ThemeConfig instances for Dagger by passing a FirebaseRemoteConfig, read from the stored
 * provider, to the constructor. Each get() call constructs a new ThemeConfig, so any reuse must
 * come from how the component wraps this factory. Either create overload works; javax.inject
 * providers are adapted first. newInstance builds directly from a given remote config.
 */
package se.valsanix.handla.common.ui.theme;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThemeConfig_Factory implements Factory<ThemeConfig> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public ThemeConfig_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ThemeConfig get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static ThemeConfig_Factory create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ThemeConfig_Factory(Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static ThemeConfig_Factory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ThemeConfig_Factory(remoteConfigProvider);
  }

  public static ThemeConfig newInstance(FirebaseRemoteConfig remoteConfig) {
    return new ThemeConfig(remoteConfig);
  }
}
