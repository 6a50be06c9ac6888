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

            // The HTTP status is read from the error itself or, if it is wrapped, from its cause.
            val httpException = error as? HttpException ?: error.cause as? HttpException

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
