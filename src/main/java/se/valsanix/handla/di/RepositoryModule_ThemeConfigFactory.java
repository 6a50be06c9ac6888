/*
 * Derives a ThemeConfig from Firebase Remote Config by passing the provider's FirebaseRemoteConfig
 * to RepositoryModule.themeConfig. The ThemeConfig it makes is an input of
 * RepositoryModule_ThemeRepositoryFactory.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ThemeConfig from RepositoryModule.themeConfig. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_ThemeConfigFactory implements Factory<se.valsanix.handla.common.ui.theme.ThemeConfig> {
  // The remote config instance is requested on every get(); whether it is the same instance each
  // time is up to the provider.
  private final Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> p0Provider;

  public RepositoryModule_ThemeConfigFactory(Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.common.ui.theme.ThemeConfig get() {
    return themeConfig(p0Provider.get());
  }

  public static RepositoryModule_ThemeConfigFactory create(Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> p0Provider) {
    return new RepositoryModule_ThemeConfigFactory(p0Provider);
  }

  public static se.valsanix.handla.common.ui.theme.ThemeConfig themeConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig p0) {
    // Throws a NullPointerException if the module returns null, so the theme repository never gets
    // a null config from here.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.themeConfig(p0));
  }
}
