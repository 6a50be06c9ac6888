/*
 * Reads and writes the cached user ratings table through Room, using suspend calls, Flows and an
 * RxJava Single. Long id lists are split into batches of 900, and the batched Flows are merged
 * back into one list. Writes go through a replacing insert or through upsert.
 */
package se.valsanix.handla.recipes.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

@Dao
interface CachedUserRatingsDao {
    /**
     * REPLACE means a second insert for the same recipeId overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(recipe: CachedUserRating)

    @Query("SELECT userRating FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE} WHERE recipeId = :recipeId")
    fun cachedUserRatingFlow(recipeId: Long): Flow<Int?>

    @Query("SELECT * FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE} WHERE recipeId IN (:recipeIds)")
    fun cachedUserRatingsForRecipeIdsFlow(recipeIds: List<Long>): Flow<List<CachedUserRating>>

    @Query("SELECT * FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE}")
    fun cachedUserRatingsFlow(): Flow<List<CachedUserRating>>

    /**
     * Runs the query on the IO dispatcher and drops any emission equal to the previous list, since
     * Room may re-emit after any write to the table.
     */
    fun allCachedUserRatingsFlow(): Flow<List<CachedUserRating>> =
        cachedUserRatingsFlow()
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()

    @Query("""SELECT userRating FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE} WHERE recipeId = :recipeId""")
    suspend fun getUserRating(recipeId: Long): Int?

    @Query("UPDATE ${TableDefs.CACHED_RATING_SETTINGS_TABLE} SET userRating = :userRating WHERE recipeId = :recipeId")
    suspend fun setUserRating(
        recipeId: Long,
        userRating: Int,
    )

    @Query("SELECT EXISTS(SELECT * FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE} WHERE recipeId = :recipeId)")
    suspend fun exists(recipeId: Long): Boolean

    @Query("SELECT * FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE} WHERE recipeId IN (:recipeIds)")
    suspend fun getCachedUserRatings(recipeIds: List<Long>): List<CachedUserRating>

    // Queried in batches to stay below SQLite's bound-parameter limit
    suspend fun chunkedGet(recipeIds: List<Long>): List<CachedUserRating> = buildList {
        // For example, 2000 ids give queries of 900, 900 and 200 ids, whose results are appended
        // in that order.
        recipeIds.chunked(BATCH_SIZE).forEach { ids ->
            addAll(getCachedUserRatings(ids))
        }
    }

    @Query("SELECT * FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE}")
    fun allUserRatingsSingle(): Single<List<CachedUserRating>>

    /**
     * The existence check and the write run in one transaction so no other write can come between
     * them; setUserRating alone changes nothing when no row exists.
     */
    @Transaction
    suspend fun upsert(recipeId: Long, userRating: Int) {
        if (exists(recipeId)) {
            setUserRating(recipeId, userRating)
        } else {
            insert(CachedUserRating(recipeId, userRating))
        }
    }

    fun chunkedUserRatingsFlow(recipeIds: List<Long>): Flow<List<CachedUserRating>> =
        if (recipeIds.isEmpty()) {
            // An empty id list emits one empty list without querying the database.
            flowOf(emptyList())
        } else {
            // Each batch has its own Room flow; combine emits the flattened union whenever any
            // batch changes, once every batch has emitted at least once.
            combine(
                recipeIds.chunked(BATCH_SIZE).map { ids ->
                    cachedUserRatingsForRecipeIdsFlow(ids)
                }
            ) { chunks -> chunks.flatMap { it } }
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
        }

    @Query("DELETE FROM ${TableDefs.CACHED_RATING_SETTINGS_TABLE}")
    suspend fun dropAll()
}

/**
 * Used by both chunkedGet and chunkedUserRatingsFlow.
 */
private const val BATCH_SIZE = 900
