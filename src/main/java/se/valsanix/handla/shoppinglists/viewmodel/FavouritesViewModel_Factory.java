/*
 * Builds FavouritesViewModel instances from three repository providers: articles, favourites and
 * common articles. Either create overload returns a factory that stores Dagger providers. The
 * javax.inject overload wraps each provider with Providers.asDaggerProvider first. On each get(),
 * the factory asks all three providers once, in constructor order, and hands the results to
 * newInstance, which calls the constructor. The factory keeps no view model, so every get()
 * returns a new one.
 */
package se.valsanix.handla.shoppinglists.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import se.valsanix.handla.articles.ArticlesRepository;
import se.valsanix.handla.shoppinglists.data.repository.CommonArticleRepository;
import se.valsanix.handla.shoppinglists.data.repository.FavouritesRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesViewModel_Factory implements Factory<FavouritesViewModel> {
  private final Provider<ArticlesRepository> articlesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<CommonArticleRepository> commonArticlesRepositoryProvider;

  public FavouritesViewModel_Factory(Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.commonArticlesRepositoryProvider = commonArticlesRepositoryProvider;
  }

  @Override
  public FavouritesViewModel get() {
    // Each call makes three provider calls. Repeated get() calls yield distinct view models even
    // when the providers return the same repositories.
    return newInstance(articlesRepositoryProvider.get(), favouritesRepositoryProvider.get(), commonArticlesRepositoryProvider.get());
  }

  // Adapts plain javax.inject providers so that the factory only ever stores Dagger's Provider
  // type. The order of the three arguments is kept.
  public static FavouritesViewModel_Factory create(
      javax.inject.Provider<ArticlesRepository> articlesRepositoryProvider,
      javax.inject.Provider<FavouritesRepository> favouritesRepositoryProvider,
      javax.inject.Provider<CommonArticleRepository> commonArticlesRepositoryProvider) {
    return new FavouritesViewModel_Factory(Providers.asDaggerProvider(articlesRepositoryProvider), Providers.asDaggerProvider(favouritesRepositoryProvider), Providers.asDaggerProvider(commonArticlesRepositoryProvider));
  }

  public static FavouritesViewModel_Factory create(
      Provider<ArticlesRepository> articlesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<CommonArticleRepository> commonArticlesRepositoryProvider) {
    return new FavouritesViewModel_Factory(articlesRepositoryProvider, favouritesRepositoryProvider, commonArticlesRepositoryProvider);
  }

  // Builds the view model straight from ready repositories, skipping the providers.
  public static FavouritesViewModel newInstance(ArticlesRepository articlesRepository,
      FavouritesRepository favouritesRepository,
      CommonArticleRepository commonArticlesRepository) {
    return new FavouritesViewModel(articlesRepository, favouritesRepository, commonArticlesRepository);
  }
}
