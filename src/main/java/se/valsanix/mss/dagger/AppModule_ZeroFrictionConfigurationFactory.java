/*
 * Builds a ZeroFrictionConfiguration on request by taking an Android Context and a
 * ConfigurationProvider from their providers and passing both to AppModule's
 * zeroFrictionConfiguration method. The static create overloads build the factory. get() does the
 * provider lookups, and the static zeroFrictionConfiguration helper makes the module call with a
 * null check, so callers that already hold the arguments can skip the providers.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration;

public final class AppModule_ZeroFrictionConfigurationFactory implements Factory<ZeroFrictionConfiguration> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_ZeroFrictionConfigurationFactory(AppModule module,
      Provider<Context> contextProvider, Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ZeroFrictionConfiguration get() {
    // Nothing is cached here: every get() asks both providers again and calls the module method
    // again.
    return zeroFrictionConfiguration(module, contextProvider.get(), configurationProvider.get());
  }

  public static AppModule_ZeroFrictionConfigurationFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider so it matches the
    // dagger.internal.Provider type of the fields.
    return new AppModule_ZeroFrictionConfigurationFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_ZeroFrictionConfigurationFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ZeroFrictionConfigurationFactory(module, contextProvider, configurationProvider);
  }

  public static ZeroFrictionConfiguration zeroFrictionConfiguration(AppModule instance,
      Context context, ConfigurationProvider configurationProvider) {
    // checkNotNullFromProvides throws when the module method returns null, so a null result is
    // never handed back.
    return Preconditions.checkNotNullFromProvides(instance.zeroFrictionConfiguration(context, configurationProvider));
  }
}
