package se.valsanix.handla.stores.work

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import retrofit2.HttpException

import se.valsanix.handla.stores.models.FailedToLoadStoreException
import se.valsanix.handla.stores.repos.StoresRepository

import timber.log.Timber

class SyncStoresWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val storesRepository: StoresRepository
) : Worker(context, params) {

    override fun doWork(): ListenableWorker.Result {
        return try {
            Timber.d("Sync stores started!")
            // Blocks this worker thread until the sync completes; only RuntimeExceptions are
            // caught below.
            storesRepository.syncStores().blockingAwait()
            Result.success()
        } catch (error: RuntimeException) {

            // The HTTP status is read only from the error's cause; a status-bearing error without
            // such a cause takes the retry branch.
            val httpException = error.cause as? HttpException

            when (httpException?.code()) {
                304 -> {
                    Result.success()
                    // Don't log an error if httpException is of type 304 Not modified
                    // since this is an expected error if data is up to date (hasn't changed)
                }
                else -> {
                    // Every failure other than 304, including non-HTTP ones, is logged and
                    // retried.
                    Timber.e(FailedToLoadStoreException(error, "Failed to sync stores"))
                    Result.retry()
                }
            }
        }
    }
}
