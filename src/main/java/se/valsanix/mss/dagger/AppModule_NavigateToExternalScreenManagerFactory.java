/*
 * Supplies NavigateToExternalScreenManager by resolving a ConfigurationProvider and passing it to
 * the matching AppModule method, with the same non-null check on the result.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.external.NavigateToExternalScreenManager;

public final class AppModule_NavigateToExternalScreenManagerFactory implements Factory<NavigateToExternalScreenManager> {
  private final AppModule module;

  /**
   * This is the only dependency; the same ConfigurationProvider type also feeds the gateway
   * factory and the OkHttp builder provider factory.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_NavigateToExternalScreenManagerFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NavigateToExternalScreenManager get() {
    // The configuration provider is resolved on every call; this class keeps no manager between
    // calls.
    return navigateToExternalScreenManager(module, configurationProvider.get());
  }

  public static AppModule_NavigateToExternalScreenManagerFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider.
    return new AppModule_NavigateToExternalScreenManagerFactory(module, Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_NavigateToExternalScreenManagerFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_NavigateToExternalScreenManagerFactory(module, configurationProvider);
  }

  public static NavigateToExternalScreenManager navigateToExternalScreenManager(AppModule instance,
      ConfigurationProvider configurationProvider) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.navigateToExternalScreenManager(configurationProvider));
  }
}
