/*
 * Dagger factory for SavedRecipesDao: get() obtains the IcaDatabase from its provider and the
 * static method asks IcaDataBaseModule for the DAO, refusing a null result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides SavedRecipesDao from IcaDataBaseModule.savedRecipesDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_SavedRecipesDaoFactory implements Factory<se.valsanix.handla.recipes.db.SavedRecipesDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  // Holds the provider for the lifetime of the factory; the database itself is not cached here.
  public IcaDataBaseModule_SavedRecipesDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  @Override
  public se.valsanix.handla.recipes.db.SavedRecipesDao get() {
    return savedRecipesDao(p0Provider.get());
  }

  public static IcaDataBaseModule_SavedRecipesDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_SavedRecipesDaoFactory(p0Provider);
  }

  // A module result of null ends in a NullPointerException rather than a null injection.
  public static se.valsanix.handla.recipes.db.SavedRecipesDao savedRecipesDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.savedRecipesDao(p0));
  }
}
