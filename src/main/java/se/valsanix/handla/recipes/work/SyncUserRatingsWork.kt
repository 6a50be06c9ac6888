/*
 * Background job that downloads the user's recipe ratings and mirrors them into the local ratings
 * table. A network IOException is turned into a failure result and the response is then unwrapped.
 * A fresh, uncached success replaces the whole table with the remote ratings. An HTTP 304 error
 * counts as success, and every other failure asks WorkManager to retry later.
 */
package se.valsanix.handla.recipes.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.IOException

import retrofit2.HttpException

import se.valsanix.handla.IcaError
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.recipes.RecipesApi
import se.valsanix.handla.recipes.db.CachedUserRating
import se.valsanix.handla.recipes.db.CachedUserRatingsDao
import se.valsanix.handla.wrapToCachedResult

class SyncUserRatingsWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: RecipesApi,
    private val cachedUserRatingsDao: CachedUserRatingsDao
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        // The IOException is caught here because a network failure comes as a thrown exception
        // rather than a failure result.
        val response = try {
            api.recipeRatings()
                .wrapToCachedResult()
        } catch (e: IOException) {
            se.valsanix.handla.Result.Failure(IcaError.Network(e))
        }

        return when (val result = response.flatMapNonNull()) {
            is se.valsanix.handla.Result.Success -> {
                val (remoteUserRatings, wasCached) = result.value

                // A response served from the cache brings nothing new, so the table is left as it
                // is.
                if (wasCached) {
                    return ListenableWorker.Result.success()
                }

                // Clearing the table first makes ratings removed on the server disappear locally
                // too, and each remote rating is then upserted by recipe id.
                cachedUserRatingsDao.dropAll()

                val userRatings = mutableListOf<CachedUserRating>()

                for (userRating in remoteUserRatings) {
                    cachedUserRatingsDao.upsert(userRating.recipeId, userRating.rating)

                    userRatings.add(
                        CachedUserRating(recipeId = userRating.recipeId, userRating = userRating.rating)
                    )
                }

                return ListenableWorker.Result.success()
            }

            is se.valsanix.handla.Result.Failure -> {
                when (val error = result.value) {
                    is IcaError.Http -> {
                        val exception = error.error as? HttpException

                        // 304: ratings unchanged since the last sync
                        if (exception?.code() == 304) {
                            ListenableWorker.Result.success()
                        } else {
                            // Any other HTTP code, or an HTTP error whose cause is not an
                            // HttpException, is retried.
                            ListenableWorker.Result.retry()
                        }
                    }

                    else -> ListenableWorker.Result.retry()
                }
            }
        }
    }

    companion object {
        const val TAG = "SyncUserRatingsWork"
    }
}
