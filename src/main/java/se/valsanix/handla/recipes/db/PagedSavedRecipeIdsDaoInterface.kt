/*
 * Contract for the paged saved-recipe id store, which the Room DAO implements; a page is recipe
 * ids ordered by indexInPage, each with a validity flag.
 */
package se.valsanix.handla.recipes.db

import kotlinx.coroutines.flow.Flow

interface PagedSavedRecipeIdsDaoInterface {
    suspend fun pageExists(page: Int): Boolean
    suspend fun getPageValidity(page: Int): List<Boolean>
    suspend fun pageIsValid(page: Int): Boolean
    suspend fun invalidatePage(page: Int)
    suspend fun invalidateAll()
    suspend fun getMissingRecipesInPage(page: Int): List<Long>
    /**
     * valid defaults to true, which clearAndPutPage relies on when it passes only id, page and
     * index.
     */
    suspend fun insert(
        id: Long,
        page: Int,
        indexInPage: Int,
        valid: Boolean = true
    )

    suspend fun clearAndPutPage(page: Int, recipeIds: List<Long>)
    fun pagedSavedRecipeFlow(): Flow<List<DbPagedSavedRecipe>>
    fun pageWithDeletedSavedRecipeFlow(): Flow<DbPagedSavedRecipe?>
    suspend fun clearAll()
    suspend fun deletePage(page: Int)
    suspend fun getTotalCount(): Int

}
