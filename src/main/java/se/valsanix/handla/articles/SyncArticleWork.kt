/*
 * Runs the repository's article and group sync as a WorkManager background job. enqueue schedules
 * one uniquely named run that needs a network connection, and doWork blocks on the sync and asks
 * for a retry on any exception.
 */
package se.valsanix.handla.articles

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

class SyncArticleWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val articlesRepository: ArticlesRepository
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Timber.d("Synced article work started!")
        return try {
            // Blocks the worker thread until the sync completes; a failed sync is rethrown here
            // and lands in the catch below.
            articlesRepository.syncArticlesAndGroups().blockingAwait()
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "Synced article work failed!")
            // retry makes WorkManager reschedule this request later rather than mark it failed.
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "SyncArticleWork"

        fun enqueue(context: Context) {
            val workRequest =
                OneTimeWorkRequest.Builder(SyncArticleWork::class.java)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
        }
    }
}
