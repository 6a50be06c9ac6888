/*
 * Replaces the locally stored common articles with the server's list in a WorkManager job.
 */
package se.valsanix.handla.shoppinglists.data

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import retrofit2.HttpException

import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.db.CommonArticleDao
import se.valsanix.handla.shoppinglists.data.db.tryConvertToModel

import timber.log.Timber

internal class SyncCommonArticlesWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val api: ShoppingListsApi,
    private val commonArticleDao: CommonArticleDao
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("Sync common articles started!")
        return try {
            // Entries that tryConvertToModel turns into null are skipped, and the fetch finishes
            // before the table is touched, so a failed request leaves the stored articles as they
            // were.
            val articles = api.commonArticles()
                .map { r -> r.commonArticles.mapNotNull { it.tryConvertToModel() } }
                .doOnError { e -> Timber.w("SyncCommonArticlesWork error: $e") }
                .blockingGet()
            // Dropping before inserting makes the table hold the fetched articles rather than
            // piling them onto old ones.
            commonArticleDao.dropAll()
            commonArticleDao.insertAll(articles)
            Timber.d("Sync common articles success!")
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "Sync common articles failed!")
            when (e) {
                is HttpException -> when (e.code()) {
                    // HTTP 401 ends the work without a retry, while any other HTTP code or other
                    // exception, database errors included, schedules a retry.
                    401 -> Result.failure()
                    else -> Result.retry()
                }
                else -> Result.retry()
            }
        }
    }
}
