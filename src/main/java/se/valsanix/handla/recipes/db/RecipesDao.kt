/*
 * Reads and upserts Db.Recipe rows. Large id lists and large upserts are split into chunks of
 * BATCH_SIZE, which limits how many values a single statement carries.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

@Dao
interface RecipesDao {

    @Upsert
    suspend fun upsert(vararg recipe: Db.Recipe)

    @Query("SELECT id FROM recipes")
    suspend fun getRecipeIds(): List<Long>

    /**
     * Each chunk is its own upsert call, so a failure partway leaves earlier chunks written. For
     * example, 2000 recipes are written as 900, 900 and 200.
     */
    @Suppress("AndroidUnresolvedRoomSqlReference")
    suspend fun chunkedUpsert(recipes: List<Db.Recipe>) {
        recipes.chunked(BATCH_SIZE).forEach {
            upsert(*it.toTypedArray())
        }
    }

    @Query("SELECT * FROM recipes WHERE id = :id")
    suspend fun get(id: Long): Db.Recipe?

    @Query("SELECT * FROM recipes WHERE id = :id")
    fun recipeByIdFlow(id: Long): Flow<Db.Recipe?>

    @Query("SELECT * FROM recipes WHERE id in (:id)")
    suspend fun getRecipesById(vararg id: Long): List<Db.Recipe>

    @Query("SELECT * FROM recipes WHERE id in (:id)")
    fun recipesByIdFlow(vararg id: Long): Flow<List<Db.Recipe>>

    @Query("SELECT id FROM recipes")
    fun recipeIdFlow(): Flow<List<Long>>

    /**
     * An empty list returns an empty result at once, with no query.
     */
    fun chunkedRecipesByIdFlow(recipeIds: List<Long>): Flow<List<Db.Recipe?>> {
        if (recipeIds.isEmpty()) {
            return flowOf(emptyList())
        }

        // Each chunk gets its own Flow, and combine emits the joined list whenever any chunk
        // changes. For example, 1000 ids give two flows, one for 900 ids and one for 100.
        return combine(recipeIds.chunked(BATCH_SIZE).map { recipesByIdFlow(*it.toLongArray()) }) {
            // Chunks are joined in order, but rows within a chunk come back in query order, not
            // input order. Ids with no row are simply missing from the result.
            it.toList().flatten()
        }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }
}

// Rows per chunk in chunked queries and upserts
private const val BATCH_SIZE = 900
