/*
 * Dagger factory for RecipesDao: get() resolves the IcaDatabase through the stored provider and
 * hands it to the static provision method, which queries IcaDataBaseModule and checks for null.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipesDao from IcaDataBaseModule.recipesDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaDataBaseModule_RecipesDaoFactory implements Factory<se.valsanix.handla.recipes.db.RecipesDao> {
  private final Provider<se.valsanix.handla.IcaDatabase> p0Provider;

  public IcaDataBaseModule_RecipesDaoFactory(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // Provider lookup first, module call second; both happen on each call.
  @Override
  public se.valsanix.handla.recipes.db.RecipesDao get() {
    return recipesDao(p0Provider.get());
  }

  public static IcaDataBaseModule_RecipesDaoFactory create(Provider<se.valsanix.handla.IcaDatabase> p0Provider) {
    return new IcaDataBaseModule_RecipesDaoFactory(p0Provider);
  }

  // Callable without a factory; a null from the module makes checkNotNullFromProvides throw.
  public static se.valsanix.handla.recipes.db.RecipesDao recipesDao(se.valsanix.handla.IcaDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaDataBaseModule.INSTANCE.recipesDao(p0));
  }
}
