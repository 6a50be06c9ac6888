/*
 * Dagger factory for RecipeCategoriesDao: the constructor or create() stores the database
 * provider, and each get() resolves the IcaDatabase and asks IcaDataBaseModule for the DAO through
 * the static method.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipeCategoriesDao from IcaDataBaseModule.recipeCategoriesDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_RecipeCategoriesDaoFactory implements Factory<se.valsanix.handla.recipes.db.RecipeCategoriesDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  // Only stores the provider; nothing is resolved until get().
  public IcaDataBaseModule_RecipeCategoriesDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.db.RecipeCategoriesDao get() {
    return recipeCategoriesDao(p0Provider.get());
  }

  // Static alternative to the constructor with the same single argument.
  public static IcaDataBaseModule_RecipeCategoriesDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_RecipeCategoriesDaoFactory(p0Provider);
  }

  // checkNotNullFromProvides rejects a null from the module with a NullPointerException.
  public static se.valsanix.handla.recipes.db.RecipeCategoriesDao recipeCategoriesDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.recipeCategoriesDao(p0));
  }
}
