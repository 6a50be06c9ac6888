/*
 * Supplies MssForegroundLifecycleObserver by resolving an MssForeground and passing it to the
 * matching AppModule method, which returns the observer.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.mss.foreground.MssForeground;
import se.valsanix.mss.foreground.MssForegroundLifecycleObserver;

public final class AppModule_MssForegroundLifecycleObserverFactory implements Factory<MssForegroundLifecycleObserver> {
  private final AppModule module;

  /**
   * Source of the MssForeground the module receives; it is the type AppModule_MssForegroundFactory
   * supplies.
   */
  private final Provider<MssForeground> mssForegroundProvider;

  public AppModule_MssForegroundLifecycleObserverFactory(AppModule module,
      Provider<MssForeground> mssForegroundProvider) {
    this.module = module;
    this.mssForegroundProvider = mssForegroundProvider;
  }

  @Override
  public MssForegroundLifecycleObserver get() {
    // The foreground is fetched from its provider on every call, before the module runs.
    return mssForegroundLifecycleObserver(module, mssForegroundProvider.get());
  }

  public static AppModule_MssForegroundLifecycleObserverFactory create(AppModule module,
      javax.inject.Provider<MssForeground> mssForegroundProvider) {
    // The javax.inject provider is adapted with Providers.asDaggerProvider to fit the constructor.
    return new AppModule_MssForegroundLifecycleObserverFactory(module, Providers.asDaggerProvider(mssForegroundProvider));
  }

  public static AppModule_MssForegroundLifecycleObserverFactory create(AppModule module,
      Provider<MssForeground> mssForegroundProvider) {
    return new AppModule_MssForegroundLifecycleObserverFactory(module, mssForegroundProvider);
  }

  public static MssForegroundLifecycleObserver mssForegroundLifecycleObserver(AppModule instance,
      MssForeground mssForeground) {
    // A null observer from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.mssForegroundLifecycleObserver(mssForeground));
  }
}
