/*
 * Supplies MssApiNotificationFlow by calling the no-argument AppModule method each time get() is
 * asked, with no dependencies of its own.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.api.MssApiNotificationFlow;

public final class AppModule_MssApiNotificationFlowFactory implements Factory<MssApiNotificationFlow> {
  private final AppModule module;

  public AppModule_MssApiNotificationFlowFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MssApiNotificationFlow get() {
    return mssApiNotificationFlow(module);
  }

  public static AppModule_MssApiNotificationFlowFactory create(AppModule module) {
    return new AppModule_MssApiNotificationFlowFactory(module);
  }

  public static MssApiNotificationFlow mssApiNotificationFlow(AppModule instance) {
    // A null return from the module is rejected with a NullPointerException rather than being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.mssApiNotificationFlow());
  }
}
