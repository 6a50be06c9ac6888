/*
 * Supplies MssForeground from the no-argument AppModule method; the result is the input that
 * AppModule_MssForegroundLifecycleObserverFactory needs.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.foreground.MssForeground;

public final class AppModule_MssForegroundFactory implements Factory<MssForeground> {
  private final AppModule module;

  public AppModule_MssForegroundFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MssForeground get() {
    return mssForeground(module);
  }

  public static AppModule_MssForegroundFactory create(AppModule module) {
    return new AppModule_MssForegroundFactory(module);
  }

  public static MssForeground mssForeground(AppModule instance) {
    // Each call goes back to the module, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.mssForeground());
  }
}
