/*
 * Builds ThemeRepositoryImpl for Dagger from four dependencies: a coroutine scope, a config
 * storage, a ThemeConfig and a dispatcher named for I/O. get() reads each provider once and hands
 * the values to newInstance, which calls the constructor, so every call produces a new repository.
 * The two create overloads differ only in whether the providers are javax.inject ones that need
 * adapting first.
 */
package se.valsanix.handla.common.ui.theme;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import se.valsanix.handla.appconfiguration.ConfigStorage;

public final class ThemeRepositoryImpl_Factory implements Factory<ThemeRepositoryImpl> {
  /**
   * The four provider fields mirror the constructor parameters one to one. Adding a constructor
   * dependency means adding a field, a constructor argument and a read in get().
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ConfigStorage> configStorageProvider;

  private final Provider<ThemeConfig> themeConfigProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ThemeRepositoryImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<ThemeConfig> themeConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.scopeProvider = scopeProvider;
    this.configStorageProvider = configStorageProvider;
    this.themeConfigProvider = themeConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ThemeRepositoryImpl get() {
    // Providers are read left to right in constructor order: scope, storage, config, dispatcher.
    // Each value is fetched anew on this call and not cached here.
    return newInstance(scopeProvider.get(), configStorageProvider.get(), themeConfigProvider.get(), ioDispatcherProvider.get());
  }

  public static ThemeRepositoryImpl_Factory create(
      javax.inject.Provider<CoroutineScope> scopeProvider,
      javax.inject.Provider<ConfigStorage> configStorageProvider,
      javax.inject.Provider<ThemeConfig> themeConfigProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Each javax.inject provider is wrapped separately, so all four stored fields share the Dagger
    // Provider type.
    return new ThemeRepositoryImpl_Factory(Providers.asDaggerProvider(scopeProvider), Providers.asDaggerProvider(configStorageProvider), Providers.asDaggerProvider(themeConfigProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static ThemeRepositoryImpl_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<ConfigStorage> configStorageProvider, Provider<ThemeConfig> themeConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ThemeRepositoryImpl_Factory(scopeProvider, configStorageProvider, themeConfigProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from ready values with no providers involved.
   */
  public static ThemeRepositoryImpl newInstance(CoroutineScope scope, ConfigStorage configStorage,
      ThemeConfig themeConfig, CoroutineDispatcher ioDispatcher) {
    return new ThemeRepositoryImpl(scope, configStorage, themeConfig, ioDispatcher);
  }
}
