/*
 * Yields a BarcodeManager by giving AppModule.barcodeManager the ConfigurationProvider it gets
 * from the stored provider. get() looks that provider up again on every call. The value is then
 * forwarded through the static barcodeManager helper.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.barcode.BarcodeManager;
import se.valsanix.mss.configuration.ConfigurationProvider;

public final class AppModule_BarcodeManagerFactory implements Factory<BarcodeManager> {
  private final AppModule module;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_BarcodeManagerFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public BarcodeManager get() {
    return barcodeManager(module, configurationProvider.get());
  }

  public static AppModule_BarcodeManagerFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_BarcodeManagerFactory(module, Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_BarcodeManagerFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_BarcodeManagerFactory(module, configurationProvider);
  }

  /**
   * The module's result goes through checkNotNullFromProvides, which throws NullPointerException
   * for null, so get() never returns null; the configuration argument is passed on without a
   * check.
   */
  public static BarcodeManager barcodeManager(AppModule instance,
      ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.barcodeManager(configurationProvider));
  }
}
