/*
 * Supplies a UserSettingsProvider built by AppModule.userSettingsProvider from the
 * ConfigurationProvider that configurationProvider yields. get() resolves that single input on
 * each call and passes it to the static userSettingsProvider method, which calls the module and
 * enforces a non-null result.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.user.UserSettingsProvider;

public final class AppModule_UserSettingsProviderFactory implements Factory<UserSettingsProvider> {
  private final AppModule module;

  /**
   * This is a Provider of ConfigurationProvider, so get() on it returns the configuration object
   * itself, not another injection provider.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_UserSettingsProviderFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public UserSettingsProvider get() {  
    // The configuration is fetched at request time, not when the factory is built, so the factory
    // can exist before any configuration is available.
    return userSettingsProvider(module, configurationProvider.get());
  }

  public static AppModule_UserSettingsProviderFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {  return new AppModule_UserSettingsProviderFactory(module, Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_UserSettingsProviderFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {  return new AppModule_UserSettingsProviderFactory(module, configurationProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
   * UserSettingsProvider returned from here is never null.
   */
  public static UserSettingsProvider userSettingsProvider(AppModule instance,
      ConfigurationProvider configurationProvider) {  return Preconditions.checkNotNullFromProvides(instance.userSettingsProvider(configurationProvider));
  }
}
