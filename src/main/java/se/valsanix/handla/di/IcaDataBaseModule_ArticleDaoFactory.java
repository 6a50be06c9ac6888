/*
 * Supplies an ArticleDao for Dagger by passing an IcaDatabase to
 * IcaDataBaseModule.INSTANCE.articleDao. The database is the type
 * IcaDataBaseModule_IcaDatabaseFactory returns, so a DAO can be built only once a database can be
 * supplied.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides ArticleDao from IcaDataBaseModule.articleDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_ArticleDaoFactory implements Factory<se.valsanix.handla.articles.db.ArticleDao> {
  // Resolved on each get(). Whether every DAO shares one database depends on the provider passed
  // to create().
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_ArticleDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.articles.db.ArticleDao get() {
    // Asks the module again on every call. The factory holds no DAO.
    return articleDao(p0Provider.get());
  }

  public static IcaDataBaseModule_ArticleDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_ArticleDaoFactory(p0Provider);
  }

  public static se.valsanix.handla.articles.db.ArticleDao articleDao(se.valsanix.handla.IcaDatabase p0) {
    // A null ArticleDao from the module throws here.
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.articleDao(p0));
  }
}
