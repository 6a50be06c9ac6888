/*
 * Builds ConfigStorage objects from two providers, one for a Context and one for a
 * CoroutineDispatcher. The providers are stored once at construction; each get() call asks both
 * for a value and passes them, context first, to newInstance, which calls the ConfigStorage
 * constructor.
 */
package se.valsanix.handla.appconfiguration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigStorage_Factory implements Factory<ConfigStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ConfigStorage_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ConfigStorage get() {
    // Both providers are queried on every call, so whether repeated calls share a Context or
    // dispatcher depends on those providers, not on this class.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static ConfigStorage_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConfigStorage_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(ioDispatcherProvider));
  }

  public static ConfigStorage_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ConfigStorage_Factory(contextProvider, ioDispatcherProvider);
  }

  public static ConfigStorage newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new ConfigStorage(context, ioDispatcher);
  }
}
