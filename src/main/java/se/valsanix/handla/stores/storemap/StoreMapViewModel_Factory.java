/*
 * Supplies StoreMapViewModel instances to Dagger from three repository providers:
 * StoresRepository, ArticlesRepository and CommonArticleRepository. Each get call resolves all
 * three and passes them through newInstance to the constructor. The create overloads take either
 * javax.inject or Dagger providers and wrap the javax.inject ones.
 */
package se.valsanix.handla.stores.storemap;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;
import se.valsanix.handla.stores.repos.StoresRepository;

public final class StoreMapViewModel_Factory implements Factory<StoreMapViewModel> {
  private final Provider<StoresRepository> storesRepositoryProvider;

  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<CommonArticleRepository> commonArticleRepositoryProvider;

  public StoreMapViewModel_Factory(Provider<StoresRepository> storesRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticleRepositoryProvider) {
    this.storesRepositoryProvider = storesRepositoryProvider;
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.commonArticleRepositoryProvider = commonArticleRepositoryProvider;
  }

  @Override
  public StoreMapViewModel get() {
    // Providers are read left to right in constructor order. Nothing is cached here, so each call
    // yields a new view model holding whatever the providers return at that moment.
    return newInstance(storesRepositoryProvider.get(), articlesRepositoryProvider.get(), commonArticleRepositoryProvider.get());
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider before construction, in
   * the same argument order as the other overload.
   */
  public static StoreMapViewModel_Factory create(
      javax.inject.Provider<StoresRepository> storesRepositoryProvider,
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<CommonArticleRepository> commonArticleRepositoryProvider) {
    return new StoreMapViewModel_Factory(Providers.asDaggerProvider(storesRepositoryProvider), Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(commonArticleRepositoryProvider));
  }

  public static StoreMapViewModel_Factory create(
      Provider<StoresRepository> storesRepositoryProvider,
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticleRepositoryProvider) {
    return new StoreMapViewModel_Factory(storesRepositoryProvider, articlesRepositoryProvider, commonArticleRepositoryProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold the three repositories.
   */
  public static StoreMapViewModel newInstance(StoresRepository storesRepository,
      ArticlesRepository articlesRepository, CommonArticleRepository commonArticleRepository) {
    return new StoreMapViewModel(storesRepository, articlesRepository, commonArticleRepository);
  }
}
