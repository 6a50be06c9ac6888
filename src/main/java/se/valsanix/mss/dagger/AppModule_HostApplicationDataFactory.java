/*
 * Serves the HostApplicationData returned by AppModule.hostApplicationData, taking nothing but the
 * module itself and calling it again on every get.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.models.HostApplicationData;

public final class AppModule_HostApplicationDataFactory implements Factory<HostApplicationData> {
  private final AppModule module;

  public AppModule_HostApplicationDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HostApplicationData get() {
    return hostApplicationData(module);
  }

  public static AppModule_HostApplicationDataFactory create(AppModule module) {
    return new AppModule_HostApplicationDataFactory(module);
  }

  public static HostApplicationData hostApplicationData(AppModule module) {
    // A null result throws here, so code injected with HostApplicationData can rely on a non-null
    // value.
    return Preconditions.checkNotNullFromProvides(module.hostApplicationData());
  }
}
