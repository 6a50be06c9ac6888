package se.valsanix.handla.recipes.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.Cache
import se.valsanix.handla.recipes.RecipesApi
import timber.log.Timber

class RecipesCacheManager @Inject constructor(
    var moshi: Moshi,
    private val httpCache: Cache,
    private val cachedRecipesDao: CachedUserRatingsDao,
    private val api: RecipesApi
) {

    suspend fun getCachedUserRatings(recipeIds: List<Long>): List<CachedUserRating> {
        return cachedRecipesDao.chunkedGet(recipeIds)
    }

    fun getCachedUserRatingsFlow(recipeIds: List<Long>): Flow<List<CachedUserRating>> {
        // An empty id list emits one empty list at once, without querying the DAO.
        return if (recipeIds.isEmpty()) {
            flowOf(listOf())
        } else {
            cachedRecipesDao.chunkedUserRatingsFlow(recipeIds)
        }
    }

    fun allCachedUserRatingsFlow(): Flow<List<CachedUserRating>> = cachedRecipesDao.allCachedUserRatingsFlow()

    fun getAllCachedUserRatings(): Single<List<CachedUserRating>> = cachedRecipesDao.allUserRatingsSingle()

    suspend fun getCachedUserRating(recipeId: Long) = cachedRecipesDao.getUserRating(recipeId)

    fun combineRemoteAndLocalUserRating(): Single<List<CachedUserRating>> =
        Single.zip(rxSingle { api.recipeRatings() }, cachedRecipesDao.allUserRatingsSingle(),
            { recipeRatingsRequest, recipeResponse ->
                // Response from memory cache indicates this can be local cache
                val fromCache = recipeRatingsRequest.raw().cacheResponse != null
                if (!fromCache) {
                    // Clear local data since the result is new
                    runBlocking { cachedRecipesDao.dropAll() }
                }

                // Each remote rating is written to the DAO as it is mapped, so the stored rows
                // match the returned list. A cached response keeps local ratings, which win.
                // A null body returns only the local ratings (if any) and writes nothing.
                val localRecipeIds = recipeResponse.map { it.recipeId }.toSet()
                val remoteRatings = recipeRatingsRequest.body()?.filter { rating ->
                    !fromCache || rating.recipeId !in localRecipeIds
                }?.map { rating ->
                    runBlocking { cachedRecipesDao.upsert(rating.recipeId, rating.rating) }
                    CachedUserRating(rating.recipeId, rating.rating)
                } ?: listOf()
                if (fromCache) recipeResponse + remoteRatings else remoteRatings
            })

    fun setUserRating(recipeId: Long, userRating: Int) {
        runBlocking { cachedRecipesDao.upsert(recipeId, userRating) }
    }

    @Throws(IOException::class)
    fun deleteCachedUserRatings() {
        // Removing through this iterator evicts the matching entry from the OkHttp cache, and
        // remove() must follow the next() that returned it.
        val it = httpCache.urls()
        while (it.hasNext()) {
            // Suffix match, so a ratings URL with a query string after the path is kept.
            if (it.next().endsWith(RATING_API_SUB_PATH)) {
                it.remove()
            }
        }
    }

    fun deleteCachedComments(recipeId: Long) {
        val it = httpCache.urls()
        while (it.hasNext()) {
            // Prefix match: for recipe 42 this covers ".../recipe/42/comments" and anything after
            // it, but not recipe 420, because "/comments" follows the id.
            if (it.next().startsWith("$API_RECIPE_URL$recipeId$COMMENTS")) {
                it.remove()
            }
        }
    }

    companion object {
        private const val API_RECIPE_URL = "https://api.grocer.example/api/recipe/"
        private const val COMMENTS = "/comments"
        private const val RATING_API_SUB_PATH = "/recipeservice/v1/recipes/ratings"

        /**
         * Reads from a file and returns the specified object
         *
         * @param cachedFile the file to read
         * @return the object
         */
        private fun <T> readFile(cachedFile: File, adapter: JsonAdapter<T>) = try {
            cachedFile.setLastModified(System.currentTimeMillis())
            cachedFile.bufferedReader().use { adapter.fromJson(it.readText()) }
        } catch (ex: Exception) {
            cachedFile.delete()
            null
        }

        /**
         * Writes an object to the specified file
         *
         * @param cachedFile the file to write
         * @param data the object data
         */
        private fun writeFile(cachedFile: File, data: String) {
            try {
                cachedFile.outputStream().bufferedWriter().use { it.write(data) }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
