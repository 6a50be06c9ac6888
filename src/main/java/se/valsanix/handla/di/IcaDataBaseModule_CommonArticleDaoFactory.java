/*
 * Supplies a CommonArticleDao for Dagger by passing an IcaDatabase to
 * IcaDataBaseModule.INSTANCE.commonArticleDao. Its single input is the database type that
 * IcaDataBaseModule_IcaDatabaseFactory returns.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CommonArticleDao from IcaDataBaseModule.commonArticleDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_CommonArticleDaoFactory implements Factory<se.valsanix.handla.shoppinglists.data.db.CommonArticleDao> {
  // Resolved on each get(). Which database instance arrives is decided by the provider given to
  // create(), not here.
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_CommonArticleDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.shoppinglists.data.db.CommonArticleDao get() {
    // Routes through the static method so that the null check applies, and asks the module anew
    // each time.
    return commonArticleDao(p0Provider.get());
  }

  public static IcaDataBaseModule_CommonArticleDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_CommonArticleDaoFactory(p0Provider);
  }

  public static se.valsanix.handla.shoppinglists.data.db.CommonArticleDao commonArticleDao(se.valsanix.handla.IcaDatabase p0) {
    // A null CommonArticleDao from the module throws here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.commonArticleDao(p0));
  }
}
