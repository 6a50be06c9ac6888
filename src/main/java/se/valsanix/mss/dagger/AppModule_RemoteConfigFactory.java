/*
 * Returns the FirebaseRemoteConfig that AppModule.remoteConfig supplies; it needs no other
 * dependencies and turns a null result into a NullPointerException.
 */
package se.valsanix.mss.dagger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final AppModule module;

  public AppModule_RemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // Each call asks the module again; no earlier result is kept here.
    return remoteConfig(module);
  }

  public static AppModule_RemoteConfigFactory create(AppModule module) {
    return new AppModule_RemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig remoteConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.remoteConfig());
  }
}
