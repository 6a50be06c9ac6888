/*
 * Dagger factory for SearchPagedSavedRecipeIdsDao: get() resolves the IcaDatabase through its
 * provider, and the static provision method forwards it to IcaDataBaseModule and null-checks the
 * DAO it returns.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SearchPagedSavedRecipeIdsDao from IcaDataBaseModule.searchPagedSavedRecipeIdsDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_SearchPagedSavedRecipeIdsDaoFactory implements Factory<se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao> {
  // The single dependency; its get() runs once per factory get(), not once per factory.
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_SearchPagedSavedRecipeIdsDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao get() {
    // Nothing is memoized, so two calls repeat both the provider lookup and the module call.
    return searchPagedSavedRecipeIdsDao(p0Provider.get());
  }

  public static IcaDataBaseModule_SearchPagedSavedRecipeIdsDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_SearchPagedSavedRecipeIdsDaoFactory(p0Provider);
  }

  // Static so callers can provide the DAO without building the factory; null from the module
  // throws a NullPointerException.
  public static se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao searchPagedSavedRecipeIdsDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.searchPagedSavedRecipeIdsDao(p0));
  }
}
