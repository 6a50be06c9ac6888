/*
 * Builds TechnicalInfoRepository instances for Dagger from a DeviceInfoApi provider and an Android
 * Context provider. Either create overload builds the factory. Each get call reads one value from
 * each provider, the device API first, and passes both to newInstance, which runs the constructor.
 * The factory keeps only the two final providers, so every get returns a new repository while the
 * shared dependencies come from the providers' bindings.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TechnicalInfoRepository_Factory implements Factory<TechnicalInfoRepository> {
  private final Provider<DeviceInfoApi> deviceInfoApiProvider;

  private final Provider<Context> contextProvider;

  public TechnicalInfoRepository_Factory(Provider<DeviceInfoApi> deviceInfoApiProvider,
      Provider<Context> contextProvider) {
    this.deviceInfoApiProvider = deviceInfoApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TechnicalInfoRepository get() {
    return newInstance(deviceInfoApiProvider.get(), contextProvider.get());
  }

  public static TechnicalInfoRepository_Factory create(
      javax.inject.Provider<DeviceInfoApi> deviceInfoApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    // javax.inject providers are wrapped with Providers.asDaggerProvider to match the stored field
    // type.
    return new TechnicalInfoRepository_Factory(Providers.asDaggerProvider(deviceInfoApiProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static TechnicalInfoRepository_Factory create(
      Provider<DeviceInfoApi> deviceInfoApiProvider, Provider<Context> contextProvider) {
    return new TechnicalInfoRepository_Factory(deviceInfoApiProvider, contextProvider);
  }

  public static TechnicalInfoRepository newInstance(DeviceInfoApi deviceInfoApi, Context context) {
    return new TechnicalInfoRepository(deviceInfoApi, context);
  }
}
