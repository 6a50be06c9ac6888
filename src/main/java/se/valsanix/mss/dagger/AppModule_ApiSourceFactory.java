/*
 * Produces an ApiSource from AppModule.apiSource, passing it the ConfigurationProvider taken from
 * the stored provider. The provider is asked again on every get() call. Both create overloads lead
 * to the same constructor, and the first one wraps a javax.inject provider before it does.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.api.trip.ApiSource;
import se.valsanix.mss.configuration.ConfigurationProvider;

public final class AppModule_ApiSourceFactory implements Factory<ApiSource> {
  private final AppModule module;

  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_ApiSourceFactory(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ApiSource get() {
    return apiSource(module, configurationProvider.get());
  }

  public static AppModule_ApiSourceFactory create(AppModule module,
      javax.inject.Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ApiSourceFactory(module, Providers.asDaggerProvider(configurationProvider));
  }

  public static AppModule_ApiSourceFactory create(AppModule module,
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ApiSourceFactory(module, configurationProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null, so
   * get() either yields a non-null ApiSource or fails.
   */
  public static ApiSource apiSource(AppModule instance,
      ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(instance.apiSource(configurationProvider));
  }
}
