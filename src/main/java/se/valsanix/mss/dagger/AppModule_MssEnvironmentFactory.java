/*
 * Supplies MssEnvironment from the no-argument AppModule method; it is one of the values
 * AppModule_MssApiGatewayFactory feeds into the gateway.
 */
package se.valsanix.mss.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.valsanix.mss.MssEnvironment;

public final class AppModule_MssEnvironmentFactory implements Factory<MssEnvironment> {
  private final AppModule module;

  public AppModule_MssEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MssEnvironment get() {
    return mssEnvironment(module);
  }

  public static AppModule_MssEnvironmentFactory create(AppModule module) {
    return new AppModule_MssEnvironmentFactory(module);
  }

  public static MssEnvironment mssEnvironment(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.mssEnvironment());
  }
}
