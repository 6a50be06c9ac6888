/*
 * Builds SwishViewModel instances for Dagger from providers of feature storage, an account
 * repository and a temporary-token manager. Each get call asks the providers in that order and
 * passes the values to newInstance, which runs the constructor, so every call yields a new view
 * model. The two create overloads differ only in whether the providers arrive as javax.inject
 * types that need wrapping with Providers.asDaggerProvider.
 */
package se.valsanix.handla.accounts.swish;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.accounts.AccountRepository;
import se.valsanix.handla.appconfiguration.FeatureStorage;
import se.valsanix.handla.curity.temptoken.TempTokenManager;

public final class SwishViewModel_Factory implements Factory<SwishViewModel> {
  private final Provider<FeatureStorage> featureStorageProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<TempTokenManager> tempTokenManagerProvider;

  public SwishViewModel_Factory(Provider<FeatureStorage> featureStorageProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider) {
    this.featureStorageProvider = featureStorageProvider;
    this.repositoryProvider = repositoryProvider;
    this.tempTokenManagerProvider = tempTokenManagerProvider;
  }

  @Override
  public SwishViewModel get() {
    // Whether repeated calls share the feature storage, repository or token manager depends on how
    // those providers are bound, not on this factory.
    return newInstance(featureStorageProvider.get(), repositoryProvider.get(), tempTokenManagerProvider.get());
  }

  public static SwishViewModel_Factory create(
      javax.inject.Provider<FeatureStorage> featureStorageProvider,
      javax.inject.Provider<AccountRepository> repositoryProvider,
      javax.inject.Provider<TempTokenManager> tempTokenManagerProvider) {
    return new SwishViewModel_Factory(Providers.asDaggerProvider(featureStorageProvider), Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(tempTokenManagerProvider));
  }

  public static SwishViewModel_Factory create(Provider<FeatureStorage> featureStorageProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<TempTokenManager> tempTokenManagerProvider) {
    return new SwishViewModel_Factory(featureStorageProvider, repositoryProvider, tempTokenManagerProvider);
  }

  /**
   * Static, so code holding ready dependencies can build the view model without providers.
   */
  public static SwishViewModel newInstance(FeatureStorage featureStorage,
      AccountRepository repository, TempTokenManager tempTokenManager) {
    return new SwishViewModel(featureStorage, repository, tempTokenManager);
  }
}
