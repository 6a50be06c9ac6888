/*
 * Returns the Context from AppModule.applicationContext, which takes no arguments, so this factory
 * needs only the module; a null from the module is turned into a NullPointerException.
 */
package se.valsanix.mss.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return applicationContext(module);
  }

  public static AppModule_ApplicationContextFactory create(AppModule module) {
    return new AppModule_ApplicationContextFactory(module);
  }

  public static Context applicationContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.applicationContext());
  }
}
