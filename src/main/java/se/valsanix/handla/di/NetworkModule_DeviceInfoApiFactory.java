/*
 * Supplies a DeviceInfoApi by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.deviceInfoApi and rejecting a null result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides DeviceInfoApi from NetworkModule.deviceInfoApi. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class NetworkModule_DeviceInfoApiFactory implements Factory<se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi> {
  // Stored as given; a null provider is not checked here and would fail with NullPointerException
  // at the first get().
  private final Provider<retrofit2.Retrofit> p0Provider;

  public NetworkModule_DeviceInfoApiFactory(Provider<retrofit2.Retrofit> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi get() {
    // Routes through the static deviceInfoApi method, keeping one code path for both call styles.
    return deviceInfoApi(p0Provider.get());
  }

  public static NetworkModule_DeviceInfoApiFactory create(Provider<retrofit2.Retrofit> p0Provider) {
    return new NetworkModule_DeviceInfoApiFactory(p0Provider);
  }

  public static se.valsanix.handla.accounts.account_v2.settings.technicalinfo.DeviceInfoApi deviceInfoApi(retrofit2.Retrofit p0) {
    // Null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.deviceInfoApi(p0));
  }
}
