/*
 * Room database that hands out one DAO per data area and can wipe user data with clearUserTables.
 * That method reads every table name from sqlite_master, skipping SQLite's and Room's own tables.
 * It removes the names listed in persistedTables, then deletes all rows from the rest inside one
 * transaction. Tables are emptied, not dropped, so the schema and Room's metadata stay in place
 * for the DAOs.
 */
package se.valsanix.handla

import androidx.room.RoomDatabase
import se.valsanix.handla.articles.db.ArticleDao
import se.valsanix.handla.recipes.db.CachedUserRatingsDao
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao
import se.valsanix.handla.recipes.db.RecipeCategoriesDao
import se.valsanix.handla.recipes.db.RecipeDetailsDao
import se.valsanix.handla.recipes.db.RecipesDao
import se.valsanix.handla.recipes.db.SavedRecipesDao
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.offers.OfferStoreMappingDao
import se.valsanix.handla.stores.openinghours.OpeningHoursDao

abstract class IcaDatabase : RoomDatabase() {
    abstract fun storeDao(): DB.StoreDao
    abstract fun recipesDao(): RecipesDao
    abstract fun recipeDetailsDao(): RecipeDetailsDao
    abstract fun savedRecipesDao(): SavedRecipesDao
    abstract fun recipeCategoriesDao(): RecipeCategoriesDao
    abstract fun pagedSavedRecipeIdsDao(): PagedSavedRecipeIdsDao
    abstract fun searchPagedSavedRecipeIdsDao(): SearchPagedSavedRecipeIdsDao
    abstract fun cachedUserRatingsDao(): CachedUserRatingsDao
    abstract fun articleDao(): ArticleDao
    abstract fun offersStoreMappingDao(): OfferStoreMappingDao
    abstract fun openingHoursDao(): OpeningHoursDao
    abstract fun commonArticlesDao(): CommonArticleDao

    fun clearUserTables() {
        val db = openHelper.writableDatabase
        // The list is built from the live schema, so a table added later is cleared without
        // changing this method.
        val tables = db.query(
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'room_%'",
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }

        // Set subtraction on the list, e.g. [recipes, offer_store_mapping, stores] minus
        // persistedTables leaves [recipes, stores].
        val tablesToClear = tables - persistedTables

        // One transaction makes the deletes all-or-nothing: if any DELETE throws, endTransaction
        // rolls back the ones already run.
        db.beginTransaction()
        try {
            tablesToClear.forEach { table ->
                db.execSQL("DELETE FROM $table")
            }
            // Without this mark, endTransaction in the finally block would roll back every DELETE.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        /**
         * Tables whose rows survive clearUserTables; each entry must match a table name in
         * sqlite_master exactly, or it is cleared like the others.
         */
        val persistedTables = setOf("offer_store_mapping")
    }
}
