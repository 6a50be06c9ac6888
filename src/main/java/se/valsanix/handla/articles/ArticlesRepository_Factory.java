/*
 * Creates ArticlesRepository objects from four providers: the ArticlesApi, an ArticleDao, a Moshi
 * instance and a File directory. The constructor only stores the providers, and nothing is
 * resolved until get(), which pulls one value from each and passes them by position to
 * newInstance. The paired create methods build the same factory from either kind of provider.
 */
package se.valsanix.handla.articles;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

import se.valsanix.handla.articles.db.ArticleDao;

public final class ArticlesRepository_Factory implements Factory<ArticlesRepository> {
  private final Provider<ArticlesApi> articlesApiProvider;

  private final Provider<ArticleDao> articleDaoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<File> directoryProvider;

  public ArticlesRepository_Factory(Provider<ArticlesApi> articlesApiProvider,
      Provider<ArticleDao> articleDaoProvider, Provider<Moshi> moshiProvider,
      Provider<File> directoryProvider) {
    this.articlesApiProvider = articlesApiProvider;
    this.articleDaoProvider = articleDaoProvider;
    this.moshiProvider = moshiProvider;
    this.directoryProvider = directoryProvider;
  }

  @Override
  public ArticlesRepository get() {
    // Argument order must match the ArticlesRepository constructor: api, dao, Moshi, directory.
    // Each call resolves all four providers again.
    return newInstance(articlesApiProvider.get(), articleDaoProvider.get(), moshiProvider.get(), directoryProvider.get());
  }

  public static ArticlesRepository_Factory create(
      javax.inject.Provider<ArticlesApi> articlesApiProvider,
      javax.inject.Provider<ArticleDao> articleDaoProvider,
      javax.inject.Provider<Moshi> moshiProvider, javax.inject.Provider<File> directoryProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider before it reaches the
    // constructor.
    return new ArticlesRepository_Factory(Providers.asDaggerProvider(articlesApiProvider), Providers.asDaggerProvider(articleDaoProvider), Providers.asDaggerProvider(moshiProvider), Providers.asDaggerProvider(directoryProvider));
  }

  public static ArticlesRepository_Factory create(Provider<ArticlesApi> articlesApiProvider,
      Provider<ArticleDao> articleDaoProvider, Provider<Moshi> moshiProvider,
      Provider<File> directoryProvider) {
    return new ArticlesRepository_Factory(articlesApiProvider, articleDaoProvider, moshiProvider, directoryProvider);
  }

  /**
   * Constructs the repository without any providers, for callers that already hold all four
   * values.
   */
  public static ArticlesRepository newInstance(ArticlesApi articlesApi, ArticleDao articleDao,
      Moshi moshi, File directory) {
    return new ArticlesRepository(articlesApi, articleDao, moshi, directory);
  }
}
