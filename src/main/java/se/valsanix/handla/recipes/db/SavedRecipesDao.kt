/*
 * Room DAO over the savedRecipes table with single-row lookups and deletes, and flows of all saved
 * ids and of the row count that Room re-emits on table changes. It also has helpers that write
 * rows in batches or replace the whole table.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface SavedRecipesDao {

    @Upsert
    suspend fun upsert(vararg recipe: SavedRecipe)

    @Delete
    suspend fun delete(savedRecipe: Array<SavedRecipe>)

    @Query("SELECT * FROM savedRecipes WHERE id = :recipeId")
    suspend fun get(recipeId: Long): SavedRecipe?

    @Query("DELETE FROM savedRecipes WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("SELECT * FROM savedRecipes WHERE id = :recipeId")
    suspend fun getSavedRecipe(recipeId: Long): SavedRecipe?

    @Query("SELECT id FROM savedRecipes")
    fun savedRecipesFlow(): Flow<List<Long>>

    @Query("SELECT COUNT(*) FROM savedRecipes")
    fun savedRecipesCountFlow(): Flow<Int>

    @Query("DELETE FROM savedRecipes")
    suspend fun deleteAll()

    // Upserts in batches of BATCH_SIZE
    suspend fun chunkedUpsert(savedRecipes: List<SavedRecipe>) {
        // For example, 2000 recipes become three upsert calls of 900, 900 and 200 rows, and an
        // empty list makes no call.
        savedRecipes.chunked(BATCH_SIZE).forEach { chunk ->
            upsert(*chunk.toTypedArray())
        }
    }

    suspend fun replaceSavedRecipes(savedRecipes: List<SavedRecipe>) {
        // Clearing first means ids absent from the new list do not survive the replacement.
        deleteAll()
        chunkedUpsert(savedRecipes)
    }
}

private const val BATCH_SIZE = 900
