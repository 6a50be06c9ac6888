/*
 * Produces NewRelicLogTracker instances that pair a NewRelicLogRepository with a FeatureStorage.
 * get resolves the repository provider, then the feature storage provider, and hands both to
 * newInstance, which builds a new tracker on every call. Whether trackers share a repository
 * depends only on what the supplied repository provider returns.
 */
package se.valsanix.handla.network.shoppinglistlogging;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.appconfiguration.FeatureStorage;

public final class NewRelicLogTracker_Factory implements Factory<NewRelicLogTracker> {
  private final Provider<NewRelicLogRepository> repositoryProvider;

  private final Provider<FeatureStorage> featureStorageProvider;

  public NewRelicLogTracker_Factory(Provider<NewRelicLogRepository> repositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureStorageProvider = featureStorageProvider;
  }

  @Override
  public NewRelicLogTracker get() {
    return newInstance(repositoryProvider.get(), featureStorageProvider.get());
  }

  public static NewRelicLogTracker_Factory create(
      javax.inject.Provider<NewRelicLogRepository> repositoryProvider,
      javax.inject.Provider<FeatureStorage> featureStorageProvider) {
    // Adapts both javax providers before storing them, which keeps the fields of one type.
    return new NewRelicLogTracker_Factory(Providers.asDaggerProvider(repositoryProvider),
        Providers.asDaggerProvider(featureStorageProvider));
  }

  public static NewRelicLogTracker_Factory create(
      Provider<NewRelicLogRepository> repositoryProvider,
      Provider<FeatureStorage> featureStorageProvider) {
    return new NewRelicLogTracker_Factory(repositoryProvider, featureStorageProvider);
  }

  /**
   * The constructor takes the repository first, then the feature storage.
   */
  public static NewRelicLogTracker newInstance(NewRelicLogRepository repository,
      FeatureStorage featureStorage) {
    return new NewRelicLogTracker(repository, featureStorage);
  }
}
