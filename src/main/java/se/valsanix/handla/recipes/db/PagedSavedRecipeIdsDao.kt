/*
 * Room DAO over pagedSavedRecipeIds, which records which recipe id sits at which slot of each
 * page. Callers check a page with pageExists or pageIsValid, rewrite it with clearAndPutPage, mark
 * pages stale with the invalidate queries, and observe the flows for ordered contents or for rows
 * whose id is missing from savedRecipes.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PagedSavedRecipeIdsDao: PagedSavedRecipeIdsDaoInterface {

    @Query("SELECT EXISTS(SELECT * FROM pagedSavedRecipeIds WHERE page = :page)")
    override suspend fun pageExists(page: Int): Boolean

    @Query("SELECT valid FROM pagedSavedRecipeIds WHERE page = :page")
    override suspend fun getPageValidity(page: Int): List<Boolean>

    /**
     * A page with no rows counts as invalid, because an empty result becomes [false]; rows [true,
     * false] give false and [true, true] give true.
     */
    override suspend fun pageIsValid(page: Int): Boolean =
        getPageValidity(page).let  {
            it.ifEmpty { listOf(false) }
        }
        .all { it }

    @Query("UPDATE pagedSavedRecipeIds SET valid = 0 WHERE page = :page")
    override suspend fun invalidatePage(page: Int)

    @Query("UPDATE pagedSavedRecipeIds SET valid = 0")
    override suspend fun invalidateAll()

    @Query("SELECT id FROM pagedSavedRecipeIds WHERE page = :page AND id NOT IN (SELECT id FROM recipes) ORDER BY indexInPage")
    override suspend fun getMissingRecipesInPage(page: Int): List<Long>

    @Query("INSERT INTO pagedSavedRecipeIds (id, page, indexInPage, valid) VALUES (:id, :page, :indexInPage, :valid)")
    override suspend fun insert(id: Long, page: Int, indexInPage: Int, valid: Boolean)

    /**
     * Delete and inserts commit together, and list position becomes indexInPage with valid true,
     * so ids [7, 3] store 7 at 0 and 3 at 1.
     */
    @Transaction
    override suspend fun clearAndPutPage(page: Int, recipeIds: List<Long>) {
        deletePage(page)
        recipeIds.forEachIndexed { idx, recipe ->
            insert(recipe, page, idx)
        }
    }

    @Query("SELECT * FROM pagedSavedRecipeIds ORDER BY page ASC, indexInPage ASC")
    override fun pagedSavedRecipeFlow(): Flow<List<DbPagedSavedRecipe>>

    @Query("SELECT * FROM pagedSavedRecipeIds WHERE id NOT IN (SELECT id FROM savedRecipes) LIMIT 1")
    override fun pageWithDeletedSavedRecipeFlow(): Flow<DbPagedSavedRecipe?>

    @Query("DELETE FROM pagedSavedRecipeIds")
    override suspend fun clearAll()

    @Query("DELETE FROM pagedSavedRecipeIds WHERE page = :page")
    override suspend fun deletePage(page: Int)

    @Query("SELECT COUNT(*) FROM pagedSavedRecipeIds")
    override suspend fun getTotalCount(): Int
}
