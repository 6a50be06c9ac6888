/*
 * Keeps recipe collections in Room, along with a second table of temporary copies that serves as a
 * snapshot store. snapshotAndGetRecipeCollection reads a collection and writes its temporary copy.
 * restoreSnapShot writes that copy back and then deletes it, so a restore only has an effect after
 * a snapshot. replaceRecipeCollections makes the main table match a given list. The Flow queries
 * re-run whenever their table changes.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface RecipeCollectionsDao {

    @Upsert
    suspend fun upsert(vararg recipeCollection: RecipeCollection)

    @Upsert
    suspend fun upsert(vararg tempRecipeCollection: TempRecipeCollection)

    @Delete
    suspend fun delete(vararg recipeCollection: RecipeCollection)

    @Delete
    suspend fun delete(vararg tempRecipeCollection: TempRecipeCollection)

    @Query("SELECT * FROM recipeCollections WHERE id = :recipeCollectionId")
    fun recipeCollectionFlow(recipeCollectionId: Long): Flow<RecipeCollection>

    @Query("SELECT * FROM tempRecipeCollections WHERE id = :recipeCollectionId")
    suspend fun getTempRecipeCollection(recipeCollectionId: Long): TempRecipeCollection?

    @Query("SELECT * FROM recipeCollections WHERE id = :recipeCollectionId")
    suspend fun getRecipeCollection(recipeCollectionId: Long): RecipeCollection?

    @Query("SELECT * FROM recipeCollections WHERE synced = 0")
    fun dirtyRecipeCollectionFlow(): Flow<List<RecipeCollection>>

    @Query("SELECT * FROM recipeCollections")
    suspend fun getRecipeCollections(): List<RecipeCollection>

    @Query("SELECT * FROM recipeCollections")
    fun recipeCollectionsFlow(): Flow<List<RecipeCollection>>

    /**
     * Only collections whose shared flag is 0.
     */
    @Query("SELECT * FROM recipeCollections WHERE shared = 0")
    fun allNotSharedRecipeCollectionsFlow(): Flow<List<RecipeCollection>>

    @Query("DELETE FROM recipeCollections")
    suspend fun deleteAll()

    /**
     * When no row has this id, the method returns null and writes nothing. Otherwise it returns
     * the row it read and stores a temporary copy of that row, and both steps happen in one
     * transaction.
     */
    @Transaction
    suspend fun snapshotAndGetRecipeCollection(recipeCollectionId: Long): RecipeCollection? =
        getRecipeCollection(recipeCollectionId)?.apply {
            upsert(toTempCollection())
        }

    @Transaction
    suspend fun restoreSnapShot(recipeCollectionId: Long) {
        // Without a snapshot there is nothing to restore, so the method returns without changes.
        val tempRecipeCollection = getTempRecipeCollection(recipeCollectionId) ?: return
        upsert(tempRecipeCollection.toRecipeCollection())
        // The copy is deleted only after it has been written back, so a second restore call finds
        // nothing and does nothing.
        delete(tempRecipeCollection)
    }

    /**
     * Returns every stored collection whose id is not in the given list.
     */
    @Query("SELECT * FROM recipeCollections WHERE id NOT IN (:newRecipeIds)")
    suspend fun getDifference(newRecipeIds: List<Long>?): List<RecipeCollection>

    /**
     * Deletes and upserts commit together, so no reader sees a half-replaced table.
     */
    @Transaction
    suspend fun replaceRecipeCollections(recipeCollections: List<RecipeCollection>): List<RecipeCollection> {
        // For example, with stored ids 1, 2 and 3 and incoming ids 2 and 4, rows 1 and 3 are
        // deleted, 2 and 4 are upserted, and rows 1 and 3 are returned.
        val recipesToDelete = getDifference(recipeCollections.map { it.id })

        delete(*recipesToDelete.toTypedArray())
        upsert(*recipeCollections.toTypedArray())

        return recipesToDelete
    }

    @Query("DELETE FROM recipeCollections WHERE id IN (:recipeCollectionId)")
    suspend fun delete(recipeCollectionId: LongArray)
}
