/*
 * Dagger factory for RecipeDetailsDao: get() takes the IcaDatabase from its provider and the
 * static method passes it to IcaDataBaseModule, then null-checks the returned DAO.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipeDetailsDao from IcaDataBaseModule.recipeDetailsDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_RecipeDetailsDaoFactory implements Factory<se.valsanix.handla.recipes.db.RecipeDetailsDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_RecipeDetailsDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // Resolves the database on every call, so repeated calls can give different DAOs unless the
  // provider or module reuses instances.
  @Override
  public se.valsanix.handla.recipes.db.RecipeDetailsDao get() {
    return recipeDetailsDao(p0Provider.get());
  }

  public static IcaDataBaseModule_RecipeDetailsDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_RecipeDetailsDaoFactory(p0Provider);
  }

  // Throws a NullPointerException from checkNotNullFromProvides when the module yields null.
  public static se.valsanix.handla.recipes.db.RecipeDetailsDao recipeDetailsDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.recipeDetailsDao(p0));
  }
}
