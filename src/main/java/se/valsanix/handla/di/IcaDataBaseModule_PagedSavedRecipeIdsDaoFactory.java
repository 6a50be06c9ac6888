/*
 * Dagger factory for PagedSavedRecipeIdsDao: get() fetches the IcaDatabase from its provider and
 * routes it through the static provision method, which calls IcaDataBaseModule and checks the
 * result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides PagedSavedRecipeIdsDao from IcaDataBaseModule.pagedSavedRecipeIdsDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_PagedSavedRecipeIdsDaoFactory implements Factory<se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao> {
  // Not resolved in the constructor; each get() resolves it anew.
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_PagedSavedRecipeIdsDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao get() {
    // The database is obtained before the module is called; a failure inside the provider surfaces
    // here.
    return pagedSavedRecipeIdsDao(p0Provider.get());
  }

  public static IcaDataBaseModule_PagedSavedRecipeIdsDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_PagedSavedRecipeIdsDaoFactory(p0Provider);
  }

  // Static, so the provision can run without a factory instance; a null from the module becomes a
  // NullPointerException.
  public static se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao pagedSavedRecipeIdsDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.pagedSavedRecipeIdsDao(p0));
  }
}
