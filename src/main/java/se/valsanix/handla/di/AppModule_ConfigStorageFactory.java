/*
 * Dagger factory that supplies a ConfigStorage by passing the provider's Context to
 * AppModule.INSTANCE.configStorage. get resolves the context again on each call. The static
 * configStorage method does the same module call and null check without needing a factory
 * instance.
 */
package se.valsanix.handla.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.ConfigStorage;

public final class AppModule_ConfigStorageFactory implements Factory<ConfigStorage> {
  private final Provider<Context> contextProvider;

  public AppModule_ConfigStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigStorage get() {
    return configStorage(contextProvider.get());
  }

  public static AppModule_ConfigStorageFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Both create overloads build a new factory; this one first converts a javax.inject provider
    // into Dagger's Provider type.
    return new AppModule_ConfigStorageFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ConfigStorageFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ConfigStorageFactory(contextProvider);
  }

  public static ConfigStorage configStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.configStorage(context));
  }
}
