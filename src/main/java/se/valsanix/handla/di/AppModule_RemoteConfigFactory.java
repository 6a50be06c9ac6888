/*
 * Builds a FirebaseRemoteConfig for Dagger by passing an MssPreInitData to
 * AppModule.INSTANCE.remoteConfig. The pre-init data is the only input, so the config can be
 * created only after that value can be provided.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides FirebaseRemoteConfig from AppModule.remoteConfig. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class AppModule_RemoteConfigFactory implements Factory<com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
  // Resolved freshly on each get(). The factory keeps neither this value nor the resulting config.
  private final Provider<se.valsanix.mss.init.MssPreInitData> p0Provider;

  public AppModule_RemoteConfigFactory(Provider<se.valsanix.mss.init.MssPreInitData> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig get() {
    // Delegates to the static method, which holds the null check.
    return remoteConfig(p0Provider.get());
  }

  public static AppModule_RemoteConfigFactory create(Provider<se.valsanix.mss.init.MssPreInitData> p0Provider) {
    return new AppModule_RemoteConfigFactory(p0Provider);
  }

  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig(se.valsanix.mss.init.MssPreInitData p0) {
    // A null FirebaseRemoteConfig from the module throws here rather than being passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.remoteConfig(p0));
  }
}
