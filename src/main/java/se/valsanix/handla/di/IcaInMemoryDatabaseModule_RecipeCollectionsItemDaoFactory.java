/*
 * Dagger factory for RecipeCollectionItemsDao: get() resolves an IcaInMemoryDatabase through its
 * provider and the static provision method asks IcaInMemoryDatabaseModule for the DAO, with a null
 * check on the result.
 */
package se.valsanix.handla.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/** Provides RecipeCollectionItemsDao from IcaInMemoryDatabaseModule.recipeCollectionsItemDao. Each get() calls the module again. */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class IcaInMemoryDatabaseModule_RecipeCollectionsItemDaoFactory implements Factory<se.valsanix.handla.recipes.db.RecipeCollectionItemsDao> {
  // Typed to the in-memory database, so the DAO comes from that database and not from IcaDatabase.
  private final Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider;

  public IcaInMemoryDatabaseModule_RecipeCollectionsItemDaoFactory(Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider) {
    this.p0Provider = p0Provider;
  }

  // Provider first, then module; neither result is kept between calls.
  @Override
  public se.valsanix.handla.recipes.db.RecipeCollectionItemsDao get() {
    return recipeCollectionsItemDao(p0Provider.get());
  }

  public static IcaInMemoryDatabaseModule_RecipeCollectionsItemDaoFactory create(Provider<se.valsanix.handla.IcaInMemoryDatabase> p0Provider) {
    return new IcaInMemoryDatabaseModule_RecipeCollectionsItemDaoFactory(p0Provider);
  }

  // Static entry point, usable without a factory instance; a null module result throws a
  // NullPointerException.
  public static se.valsanix.handla.recipes.db.RecipeCollectionItemsDao recipeCollectionsItemDao(se.valsanix.handla.IcaInMemoryDatabase p0) {
    return Preconditions.checkNotNullFromProvides(IcaInMemoryDatabaseModule.INSTANCE.recipeCollectionsItemDao(p0));
  }
}
