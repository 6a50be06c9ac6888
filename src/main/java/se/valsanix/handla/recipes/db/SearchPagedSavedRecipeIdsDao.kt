/*
 * Room DAO for saved recipe ids split into numbered pages, each row holding its position and a
 * validity flag. Pages are written whole by clearAndPutPage, marked stale by the invalidate
 * queries and checked by pageIsValid. Page -1 is counted by getTotalCount and listed last in the
 * paged flow.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchPagedSavedRecipeIdsDao : PagedSavedRecipeIdsDaoInterface {

    @Query("INSERT INTO searchPagedSavedRecipeIds (id, page, indexInPage, valid) VALUES (:id, :page, :indexInPage, :valid)")
    override suspend fun insert(id: Long, page: Int, indexInPage: Int, valid: Boolean)

    // Page -1 is sorted after all other pages
    @Query("SELECT * FROM searchPagedSavedRecipeIds ORDER BY CASE WHEN page='-1' THEN '999999999' ELSE page END, indexInPage")
    override fun pagedSavedRecipeFlow(): Flow<List<DbPagedSavedRecipe>>

    /**
     * Emits a paged row whose id is no longer in savedRecipes, or null while every paged id is
     * still saved.
     */
    @Query("SELECT * FROM searchPagedSavedRecipeIds WHERE id NOT IN (SELECT id FROM savedRecipes) LIMIT 1")
    override fun pageWithDeletedSavedRecipeFlow(): Flow<DbPagedSavedRecipe?>

    /**
     * Returns the ids on the page that have no matching row in the recipes table, in page order.
     */
    @Query("SELECT id FROM searchPagedSavedRecipeIds WHERE page=:page AND id NOT IN (SELECT id FROM recipes) ORDER BY indexInPage")
    override suspend fun getMissingRecipesInPage(page: Int): List<Long>

    @Query("SELECT valid FROM searchPagedSavedRecipeIds where page=:page")
    override suspend fun getPageValidity(page: Int): List<Boolean>

    override suspend fun pageIsValid(page: Int): Boolean {
        // A page with no rows counts as invalid because the empty result becomes listOf(false);
        // rows [true, true] give true and [true, false] give false.
        return (getPageValidity(page).takeIf { it.isNotEmpty() } ?: listOf(false)).all { it == true }
    }

    @Query("SELECT count(*) FROM searchPagedSavedRecipeIds WHERE page='-1'")
    override suspend fun getTotalCount(): Int

    @Query("DELETE FROM searchPagedSavedRecipeIds")
    override suspend fun clearAll()

    @Query("DELETE FROM searchPagedSavedRecipeIds WHERE page=:page")
    override suspend fun deletePage(page: Int)

    @Query("SELECT EXISTS(SELECT 1 FROM searchPagedSavedRecipeIds WHERE page=:page)")
    override suspend fun pageExists(page: Int): Boolean

    @Transaction
    override suspend fun clearAndPutPage(page: Int, searchPagedSavedRecipeIds: List<Long>) {
        // Because of @Transaction the delete and the inserts commit together, and each id's list
        // index becomes its indexInPage, so [7, 3] stores 7 at 0 and 3 at 1.
        deletePage(page)
        searchPagedSavedRecipeIds.forEachIndexed { index, id ->
            insert(id = id, page = page, indexInPage = index)
        }
    }

    @Query("UPDATE searchPagedSavedRecipeIds SET valid = 0 WHERE page=:page")
    override suspend fun invalidatePage(page: Int)

    @Query("UPDATE searchPagedSavedRecipeIds SET valid = 0 WHERE 1")
    override suspend fun invalidateAll()
}
