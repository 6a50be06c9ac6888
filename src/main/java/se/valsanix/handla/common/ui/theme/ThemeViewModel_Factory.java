/*
 * Creates ThemeViewModel instances for Dagger. Each get() reads a ThemeRepository from the stored
 * provider and passes it to the constructor through newInstance, so every call yields a new view
 * model. A javax.inject provider given to create is wrapped with Providers.asDaggerProvider. A
 * Dagger provider is stored as is.
 */
package se.valsanix.handla.common.ui.theme;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<ThemeRepository> repositoryProvider;

  public ThemeViewModel_Factory(Provider<ThemeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ThemeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ThemeViewModel_Factory create(
      javax.inject.Provider<ThemeRepository> repositoryProvider) {
    return new ThemeViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ThemeViewModel_Factory create(Provider<ThemeRepository> repositoryProvider) {
    return new ThemeViewModel_Factory(repositoryProvider);
  }

  public static ThemeViewModel newInstance(ThemeRepository repository) {
    return new ThemeViewModel(repository);
  }
}
