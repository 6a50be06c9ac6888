/*
 * Fills the two injected fields of a RemoteConfigInAppUpdateViewModel that already exists, setting
 * its FirebaseRemoteConfig and then its HostApplicationData. injectMembers pulls one value from
 * each provider and hands it to one static setter per field. The setters assign the fields
 * directly, so those fields must be visible from this package, and either setter can also be
 * called alone to set just one field. The two create overloads differ only in whether the
 * providers need adapting to Dagger's Provider type.
 */
package se.valsanix.mss.inappupdate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.models.HostApplicationData;

public final class RemoteConfigInAppUpdateViewModel_MembersInjector implements MembersInjector<RemoteConfigInAppUpdateViewModel> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<HostApplicationData> hostApplicationDataProvider;

  public RemoteConfigInAppUpdateViewModel_MembersInjector(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<HostApplicationData> hostApplicationDataProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.hostApplicationDataProvider = hostApplicationDataProvider;
  }

  public static MembersInjector<RemoteConfigInAppUpdateViewModel> create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<HostApplicationData> hostApplicationDataProvider) {
    return new RemoteConfigInAppUpdateViewModel_MembersInjector(remoteConfigProvider, hostApplicationDataProvider);
  }

  public static MembersInjector<RemoteConfigInAppUpdateViewModel> create(
      javax.inject.Provider<FirebaseRemoteConfig> remoteConfigProvider,
      javax.inject.Provider<HostApplicationData> hostApplicationDataProvider) {
    return new RemoteConfigInAppUpdateViewModel_MembersInjector(Providers.asDaggerProvider(remoteConfigProvider), Providers.asDaggerProvider(hostApplicationDataProvider));
  }

  @Override
  public void injectMembers(RemoteConfigInAppUpdateViewModel instance) {
    // Each call asks both providers afresh; whether the same objects come back each time depends
    // on how the providers are scoped.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectHostApplicationData(instance, hostApplicationDataProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes; no null check is made, so
   * a null argument is stored as it is.
   */
  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.inappupdate.RemoteConfigInAppUpdateViewModel.remoteConfig")
  public static void injectRemoteConfig(RemoteConfigInAppUpdateViewModel instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  @dagger.internal.InjectedFieldSignature("se.valsanix.mss.inappupdate.RemoteConfigInAppUpdateViewModel.hostApplicationData")
  public static void injectHostApplicationData(RemoteConfigInAppUpdateViewModel instance,
      HostApplicationData hostApplicationData) {
    instance.hostApplicationData = hostApplicationData;
  }
}
