/*
 * Builds RemoteConfigInAppUpdateViewModel objects for Dagger from a single stored
 * FirebaseRemoteConfig provider. Each get call fetches a config from that provider and passes it
 * to the view model's constructor, so every call yields a new view model.
 */
package se.valsanix.handla;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RemoteConfigInAppUpdateViewModel_Factory implements Factory<RemoteConfigInAppUpdateViewModel> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigInAppUpdateViewModel_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigInAppUpdateViewModel get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigInAppUpdateViewModel_Factory create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigInAppUpdateViewModel_Factory(Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static RemoteConfigInAppUpdateViewModel_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigInAppUpdateViewModel_Factory(remoteConfigProvider);
  }

  /**
   * Lets callers construct the view model straight from a config they already hold, without going
   * through a provider.
   */
  public static RemoteConfigInAppUpdateViewModel newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigInAppUpdateViewModel(remoteConfig);
  }
}
