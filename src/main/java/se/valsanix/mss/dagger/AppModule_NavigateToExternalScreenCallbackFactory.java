/*
 * Supplies NavigateToExternalScreenCallback from the no-argument AppModule method; get() simply
 * forwards to the static helper.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.external.NavigateToExternalScreenCallback;

public final class AppModule_NavigateToExternalScreenCallbackFactory implements Factory<NavigateToExternalScreenCallback> {
  private final AppModule module;

  public AppModule_NavigateToExternalScreenCallbackFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigateToExternalScreenCallback get() {
    return navigateToExternalScreenCallback(module);
  }

  public static AppModule_NavigateToExternalScreenCallbackFactory create(AppModule module) {
    return new AppModule_NavigateToExternalScreenCallbackFactory(module);
  }

  public static NavigateToExternalScreenCallback navigateToExternalScreenCallback(AppModule instance) {
    // The module is asked again on each call, and checkNotNullFromProvides throws a
    // NullPointerException if it returns null.
    return Preconditions.checkNotNullFromProvides(instance.navigateToExternalScreenCallback());
  }
}
