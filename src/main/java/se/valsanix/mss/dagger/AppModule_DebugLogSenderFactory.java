/*
 * Hands out the DebugLogSender made by AppModule.debugLogSender, which needs no dependencies, and
 * checks the result for null on each get.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.debug.DebugLogSender;

public final class AppModule_DebugLogSenderFactory implements Factory<DebugLogSender> {
  private final AppModule module;

  public AppModule_DebugLogSenderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DebugLogSender get() {
    return debugLogSender(module);
  }

  public static AppModule_DebugLogSenderFactory create(AppModule module) {
    return new AppModule_DebugLogSenderFactory(module);
  }

  public static DebugLogSender debugLogSender(AppModule module) {
    // Each call reaches the module again; this class keeps no instance between calls.
    return Preconditions.checkNotNullFromProvides(module.debugLogSender());
  }
}
