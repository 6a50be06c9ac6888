/*
 * Supplies a CachedUserRatingsDao for Dagger by passing an IcaDatabase to
 * IcaDataBaseModule.INSTANCE.cachedUserRatingsDao. Its only input is the database type that
 * IcaDataBaseModule_IcaDatabaseFactory returns.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides CachedUserRatingsDao from IcaDataBaseModule.cachedUserRatingsDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_CachedUserRatingsDaoFactory implements Factory<se.valsanix.handla.recipes.db.CachedUserRatingsDao> {
  // Resolved on every get(). The factory does not decide whether the database instance is shared
  // with other DAOs.
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_CachedUserRatingsDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.db.CachedUserRatingsDao get() {
    // Delegates to the static method, which carries the null check, and keeps no DAO between
    // calls.
    return cachedUserRatingsDao(p0Provider.get());
  }

  public static IcaDataBaseModule_CachedUserRatingsDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_CachedUserRatingsDaoFactory(p0Provider);
  }

  public static se.valsanix.handla.recipes.db.CachedUserRatingsDao cachedUserRatingsDao(se.valsanix.handla.IcaDatabase p0) {
    // checkNotNullFromProvides throws if cachedUserRatingsDao returns null instead of returning a
    // DAO.
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.cachedUserRatingsDao(p0));
  }
}
