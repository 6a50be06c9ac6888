/*
 * Creates an AppForegroundLifecycleObserver by passing an MssForeground from its provider to
 * AppModule.appForegroundLifecycleObserver. Each get() resolves the provider and calls the module
 * again. Two calls therefore produce two observers unless the module or the provider hands back a
 * shared one.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.foreground.AppForegroundLifecycleObserver;
import se.valsanix.mss.foreground.MssForeground;

public final class AppModule_AppForegroundLifecycleObserverFactory implements Factory<AppForegroundLifecycleObserver> {
  private final AppModule module;

  private final Provider<MssForeground> mssForegroundProvider;

  public AppModule_AppForegroundLifecycleObserverFactory(AppModule module,
      Provider<MssForeground> mssForegroundProvider) {
    this.module = module;
    this.mssForegroundProvider = mssForegroundProvider;
  }

  @Override
  public AppForegroundLifecycleObserver get() {
    return appForegroundLifecycleObserver(module, mssForegroundProvider.get());
  }

  public static AppModule_AppForegroundLifecycleObserverFactory create(AppModule module,
      javax.inject.Provider<MssForeground> mssForegroundProvider) {
    return new AppModule_AppForegroundLifecycleObserverFactory(module, Providers.asDaggerProvider(mssForegroundProvider));
  }

  public static AppModule_AppForegroundLifecycleObserverFactory create(AppModule module,
      Provider<MssForeground> mssForegroundProvider) {
    return new AppModule_AppForegroundLifecycleObserverFactory(module, mssForegroundProvider);
  }

  /**
   * This static form lets the module method be called with an MssForeground already in hand,
   * without a provider; a null result raises NullPointerException.
   */
  public static AppForegroundLifecycleObserver appForegroundLifecycleObserver(AppModule instance,
      MssForeground mssForeground) {
    return Preconditions.checkNotNullFromProvides(instance.appForegroundLifecycleObserver(mssForeground));
  }
}
