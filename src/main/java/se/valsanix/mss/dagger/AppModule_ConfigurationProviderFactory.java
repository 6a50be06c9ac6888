/*
 * Supplies a ConfigurationProvider by handing the current Context to
 * AppModule.configurationProvider and rejecting a null result. get pulls the Context from its
 * provider on every call, so nothing is cached here.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.configuration.ConfigurationProvider;

public final class AppModule_ConfigurationProviderFactory implements Factory<ConfigurationProvider> {
  private final AppModule module;

  /**
   * Read only inside get, not at construction, so the Context is resolved only when a
   * ConfigurationProvider is requested.
   */
  private final Provider<Context> contextProvider;

  public AppModule_ConfigurationProviderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationProvider get() {
    return configurationProvider(module, contextProvider.get());
  }

  public static AppModule_ConfigurationProviderFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ConfigurationProviderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ConfigurationProviderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ConfigurationProviderFactory(module, contextProvider);
  }

  public static ConfigurationProvider configurationProvider(AppModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.configurationProvider(context));
  }
}
