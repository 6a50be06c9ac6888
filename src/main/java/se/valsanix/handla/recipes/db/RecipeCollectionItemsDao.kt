/*
 * Reads and writes the recipeCollectionItems table, where a row is identified by its collection id
 * and recipe id. Soft deletion flags a row but keeps it. The oldest-recipe flow and the
 * soft-deleting flow filter on or watch that flag. The helper methods look a row up first and then
 * upsert or delete it, doing nothing when the row is absent. Flow queries re-emit whenever the
 * table changes.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface RecipeCollectionItemsDao {
    /**
     * Inserts new rows, or replaces rows with the same collection and recipe id, whatever their
     * recipeCollectionItemId.
     */
    @Upsert(entity = RecipeCollectionItem::class)
    suspend fun upsert(vararg recipeCollectionItem: RecipeCollectionItem)

    @Delete(entity = RecipeCollectionItem::class)
    suspend fun delete(vararg recipeCollectionItem: RecipeCollectionItem)

    @Query("SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = :recipeCollectionId")
    suspend fun allRecipeCollectionItems(
        recipeCollectionId: Long
    ): List<RecipeCollectionItem>

    @Query("SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = :recipeCollectionId")
    fun recipeCollectionItemsForIdFlow(recipeCollectionId: Long): Flow<List<RecipeCollectionItem>>

    @Query("SELECT * FROM recipeCollectionItems WHERE recipeCollectionId = :recipeCollectionId AND recipeId = :recipeId")
    suspend fun getRecipeCollectionItem(
        recipeCollectionId: Long,
        recipeId: Long
    ): RecipeCollectionItem?

    suspend fun setSoftDeleteRecipeCollectionItem(
        recipeCollectionId: Long,
        recipeId: Long,
        softDeleted: Boolean) {
        // Read-modify-write: a missing row ends the chain at null, so no row is created.
        getRecipeCollectionItem(recipeCollectionId, recipeId)?.copy(
            softDeleted = softDeleted,
        )?.let { upsert(it) }
    }

    suspend fun deleteRecipeCollectionItem(
        recipeCollectionId: Long,
        recipeId: Long) {
        // Room deletes by primary key, so the fetched row supplies the key pair.
        getRecipeCollectionItem(recipeCollectionId, recipeId)?.let { delete(it) }
    }

    /**
     * Smallest recipe id in the collection, soft-deleted rows included; null when the collection
     * has no rows.
     */
    @Query("SELECT MIN(recipeId) FROM recipeCollectionItems WHERE recipeCollectionId = :recipeCollectionId")
    suspend fun getOldestRecipeId(
        recipeCollectionId: Long
    ): Long?

    /**
     * The oldest recipe of each collection, ordered by collection id like the collection queries.
     */
    @Query("SELECT recipeId, MIN(created) FROM recipeCollectionItems WHERE softDeleted = 0 GROUP BY recipeCollectionId ORDER BY recipeCollectionId")
    fun oldestRecipeIdsFlow(): Flow<List<Long>>

    @Query("SELECT DISTINCT recipeCollectionId FROM recipeCollectionItems WHERE recipeId = :recipeId")
    suspend fun getDistinctRecipeCollectionIdWithRecipe(
        recipeId: Long
    ): List<Long>

    @Transaction
    suspend fun clearAndReplaceRecipeCollectionItems(
        recipeCollectionId: Long,
        recipeCollectionItems: List<RecipeCollectionItem>
    ) {
        // Deleting first removes items missing from the new list. @Transaction keeps observers
        // from seeing the collection empty between the two steps.
        deleteAllRecipesInCollection(recipeCollectionId)
        upsert(*recipeCollectionItems.toTypedArray())
    }

    /**
     * Spans every collection, not just one.
     */
    @Query("SELECT softDeleted FROM recipeCollectionItems WHERE softDeleted = 1")
    fun isSoftDeletingRecipeCollectionItemFlow(): Flow<Boolean>

    @Query("DELETE FROM recipeCollectionItems WHERE recipeCollectionId = :recipeCollectionId")
    suspend fun deleteAllRecipesInCollection(recipeCollectionId: Long)
}
