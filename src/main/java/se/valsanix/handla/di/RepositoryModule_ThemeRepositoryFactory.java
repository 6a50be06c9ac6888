/*
 * Builds a ThemeRepository from a CoroutineScope, a ConfigStorage and a ThemeConfig through
 * RepositoryModule.themeRepository. The ThemeConfig is the one produced by
 * RepositoryModule_ThemeConfigFactory from Firebase Remote Config, so each new theme repository
 * may also trigger a new ThemeConfig.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ThemeRepository from RepositoryModule.themeRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_ThemeRepositoryFactory implements Factory<se.valsanix.handla.common.ui.theme.ThemeRepository> {
  // A CoroutineScope handed to the repository; its lifetime is owned by whoever binds this
  // provider, not by this factory.
  private final Provider<kotlinx.coroutines.CoroutineScope> p0Provider;

  private final Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider;

  // Resolved through RepositoryModule_ThemeConfigFactory.
  private final Provider<se.valsanix.handla.common.ui.theme.ThemeConfig> p2Provider;

  public RepositoryModule_ThemeRepositoryFactory(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider, Provider<se.valsanix.handla.common.ui.theme.ThemeConfig> p2Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
  }

  @Override
  public se.valsanix.handla.common.ui.theme.ThemeRepository get() {
    // The scope is resolved first, then the config storage, then the theme config. A throwing
    // provider stops the ones after it.
    return themeRepository(p0Provider.get(), p1Provider.get(), p2Provider.get());
  }

  public static RepositoryModule_ThemeRepositoryFactory create(Provider<kotlinx.coroutines.CoroutineScope> p0Provider, Provider<se.valsanix.handla.appconfiguration.ConfigStorage> p1Provider, Provider<se.valsanix.handla.common.ui.theme.ThemeConfig> p2Provider) {
    return new RepositoryModule_ThemeRepositoryFactory(p0Provider, p1Provider, p2Provider);
  }

  public static se.valsanix.handla.common.ui.theme.ThemeRepository themeRepository(kotlinx.coroutines.CoroutineScope p0, se.valsanix.handla.appconfiguration.ConfigStorage p1, se.valsanix.handla.common.ui.theme.ThemeConfig p2) {
    // A null ThemeRepository becomes a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.themeRepository(p0, p1, p2));
  }
}
