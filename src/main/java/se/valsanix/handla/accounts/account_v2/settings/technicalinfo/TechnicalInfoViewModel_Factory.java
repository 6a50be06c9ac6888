/*
 * Builds TechnicalInfoViewModel instances for Dagger from a single TechnicalInfoRepository
 * provider. Each get call takes one repository from the provider and passes it to newInstance,
 * which runs the constructor. Every call therefore yields a new view model, while which repository
 * instance it holds depends on the provider's binding.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TechnicalInfoViewModel_Factory implements Factory<TechnicalInfoViewModel> {
  private final Provider<TechnicalInfoRepository> repositoryProvider;

  public TechnicalInfoViewModel_Factory(Provider<TechnicalInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TechnicalInfoViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TechnicalInfoViewModel_Factory create(
      javax.inject.Provider<TechnicalInfoRepository> repositoryProvider) {
    return new TechnicalInfoViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  /**
   * Overload for callers already holding a Dagger provider; no wrapping happens.
   */
  public static TechnicalInfoViewModel_Factory create(
      Provider<TechnicalInfoRepository> repositoryProvider) {
    return new TechnicalInfoViewModel_Factory(repositoryProvider);
  }

  public static TechnicalInfoViewModel newInstance(TechnicalInfoRepository repository) {
    return new TechnicalInfoViewModel(repository);
  }
}
