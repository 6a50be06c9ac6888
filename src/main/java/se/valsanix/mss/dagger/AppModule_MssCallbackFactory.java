/*
 * Supplies MssCallback from the no-argument AppModule method; get() and the static mssCallback
 * share the same null check.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.init.MssCallback;

public final class AppModule_MssCallbackFactory implements Factory<MssCallback> {
  private final AppModule module;

  public AppModule_MssCallbackFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MssCallback get() {
    return mssCallback(module);
  }

  public static AppModule_MssCallbackFactory create(AppModule module) {
    return new AppModule_MssCallbackFactory(module);
  }

  public static MssCallback mssCallback(AppModule instance) {
    // Calls the module afresh each time; this class caches nothing, and a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.mssCallback());
  }
}
