/*
 * Dagger factory for RecipeCollectionsDao: it draws on an IcaInMemoryDatabase provider instead of
 * IcaDatabase, resolving it in get() and handing it through the static method to
 * IcaInMemoryDatabaseModule.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipeCollectionsDao from IcaInMemoryDatabaseModule.recipeCollectionsDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaInMemoryDatabaseModule_RecipeCollectionsDaoFactory implements Factory<se.valsanix.handla.recipes.db.RecipeCollectionsDao> {
  // Holds the in-memory database provider; the database is resolved per get().
  private final Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider;

  public IcaInMemoryDatabaseModule_RecipeCollectionsDaoFactory(Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // If the provider gives a new in-memory database on each call, each DAO sees that database's
  // data only.
  @Override
  public se.valsanix.handla.recipes.db.RecipeCollectionsDao get() {
    return recipeCollectionsDao(p0Provider.get());
  }

  public static IcaInMemoryDatabaseModule_RecipeCollectionsDaoFactory create(Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider) {
    return new IcaInMemoryDatabaseModule_RecipeCollectionsDaoFactory(p0Provider);
  }

  // Rejects a null from the module with a NullPointerException.
  public static se.valsanix.handla.recipes.db.RecipeCollectionsDao recipeCollectionsDao(se.valsanix.handla.IcaInMemoryDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaInMemoryDatabaseModule.INSTANCE.recipeCollectionsDao(p0));
  }
}
