/*
 * Background coroutine worker that fetches remote opening hours through the stores repository and
 * maps the outcome to a WorkManager result.
 */
package se.valsanix.handla.stores.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import se.valsanix.handla.stores.repos.StoresRepository

class SyncOpeningHoursWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val storesRepository: StoresRepository
) : CoroutineWorker(context, params) {

    /**
     * A Success result completes the work, while a Failure result or any thrown Exception asks
     * WorkManager to retry later, without logging the exception.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            when (storesRepository.getRemoteOpeningHours()) {
                is se.valsanix.handla.Result.Success -> ListenableWorker.Result.success()
                is se.valsanix.handla.Result.Failure -> ListenableWorker.Result.retry()
            }
        } catch (e: Exception) {
            // Unqualified Result here is the worker's ListenableWorker.Result, not
            // se.valsanix.handla.Result.
            Result.retry()
        }
    }
}
