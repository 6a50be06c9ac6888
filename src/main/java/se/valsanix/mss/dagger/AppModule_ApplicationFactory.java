/*
 * Turns a Context into an Application through AppModule.application. The stored Context provider
 * is asked for a value on every get() call. Both create overloads reach the same constructor, and
 * the javax.inject one wraps its provider first.
 */
package se.valsanix.mss.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppModule_ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ApplicationFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    return application(module, contextProvider.get());
  }

  public static AppModule_ApplicationFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ApplicationFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ApplicationFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ApplicationFactory(module, contextProvider);
  }

  /**
   * Guards the result with checkNotNullFromProvides, so a module that returns null makes get()
   * throw NullPointerException instead of handing null to whatever depends on the Application.
   */
  public static Application application(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.application(context));
  }
}
