/*
 * Supplies NetworkMonitor by resolving an Android Context and passing it to
 * AppModule.networkMonitor.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.network.NetworkMonitor;

public final class AppModule_NetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final AppModule module;

  /**
   * Source of the Context; which Context the graph binds is decided outside this class, and this
   * factory only forwards it.
   */
  private final Provider<Context> contextProvider;

  public AppModule_NetworkMonitorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The Context is fetched first, then the module builds the monitor from it.
    return networkMonitor(module, contextProvider.get());
  }

  public static AppModule_NetworkMonitorFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_NetworkMonitorFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_NetworkMonitorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_NetworkMonitorFactory(module, contextProvider);
  }

  public static NetworkMonitor networkMonitor(AppModule instance, Context context) {
    // A null monitor from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.networkMonitor(context));
  }
}
