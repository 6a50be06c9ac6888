/*
 * Produces an ArticlesRepository from four inputs: a remote ArticlesApi, a local ArticleDao, a
 * Moshi instance and a File. get() resolves them from their providers and calls
 * RepositoryModule.articleRepository. The repository it returns is one of the inputs that
 * RepositoryModule_StoreRepositoryFactory passes on, so building stores repositories also builds
 * one of these.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ArticlesRepository from RepositoryModule.articleRepository. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class RepositoryModule_ArticleRepositoryFactory implements Factory<se.valsanix.handla.articles.ArticlesRepository> {
  private final Provider<se.valsanix.handla.articles.ArticlesApi> p0Provider;

  private final Provider<se.valsanix.handla.articles.db.ArticleDao> p1Provider;

  private final Provider<com.squareup.moshi.Moshi> p2Provider;

  // A File argument with no label here; its role is fixed only by being the fourth argument to
  // articleRepository.
  private final Provider<java.io.File> p3Provider;

  public RepositoryModule_ArticleRepositoryFactory(Provider<se.valsanix.handla.articles.ArticlesApi> p0Provider, Provider<se.valsanix.handla.articles.db.ArticleDao> p1Provider, Provider<com.squareup.moshi.Moshi> p2Provider, Provider<java.io.File> p3Provider) {
    this.p0Provider = p0Provider;
    this.p1Provider = p1Provider;
    this.p2Provider = p2Provider;
    this.p3Provider = p3Provider;
  }

  @Override
  public se.valsanix.handla.articles.ArticlesRepository get() {
    // Resolves the API, DAO, Moshi and File in that order on each call; an exception from an
    // earlier provider stops the later ones.
    return articleRepository(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get());
  }

  public static RepositoryModule_ArticleRepositoryFactory create(Provider<se.valsanix.handla.articles.ArticlesApi> p0Provider, Provider<se.valsanix.handla.articles.db.ArticleDao> p1Provider, Provider<com.squareup.moshi.Moshi> p2Provider, Provider<java.io.File> p3Provider) {
    return new RepositoryModule_ArticleRepositoryFactory(p0Provider, p1Provider, p2Provider, p3Provider);
  }

  public static se.valsanix.handla.articles.ArticlesRepository articleRepository(se.valsanix.handla.articles.ArticlesApi p0, se.valsanix.handla.articles.db.ArticleDao p1, com.squareup.moshi.Moshi p2, java.io.File p3) {
    // A null result from the module becomes a NullPointerException here, not a null
    // ArticlesRepository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.articleRepository(p0, p1, p2, p3));
  }
}
