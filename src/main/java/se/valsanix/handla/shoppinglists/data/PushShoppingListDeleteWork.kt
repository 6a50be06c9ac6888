/*
 * Sends pending shopping-list deletions to the server in a WorkManager job. It reads the stored
 * ids, deletes them remotely in one call, then clears their pending changes and removes them from
 * the stored set.
 */
package se.valsanix.handla.shoppinglists.data

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.net.HttpURLConnection
import java.util.UUID

import retrofit2.HttpException

import se.valsanix.handla.shoppinglists.data.api.ShoppingListsApi
import se.valsanix.handla.shoppinglists.data.storage.ShoppingListStorage

import timber.log.Timber

internal class PushShoppingListDeleteWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val storage: ShoppingListStorage,
    private val api: ShoppingListsApi
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // Give up after 8 attempts
        if (runAttemptCount > 7) {
            // runAttemptCount is 0 on the first run, so counts 0 through 7 still do work.
            return Result.failure()
        }

        val ids = storage.getIdsToDelete()

        Timber.i("SHOPPING_LIST DELETE DeleteWorker got ${ids.size}: $ids")

        if (ids.isEmpty()) {
            return Result.success()
        }

        if (!deleteLists(ids)) {
            return Result.retry()
        }

        ids.forEach { storage.deleteChanges(UUID.fromString(it)) }
        // The stored ids are re-read and only the ones just deleted are subtracted, so ids added
        // while the request ran are kept for a later run.
        storage.saveIdsToDelete(storage.getIdsToDelete() - ids.toSet())

        return Result.success()
    }

    private fun deleteLists(shoppingListIds: List<String>): Boolean {
        if (shoppingListIds.isEmpty()) return true
        return try {
            api.deleteShoppingLists(shoppingListIds).blockingAwait()
            true
        } catch (e: Exception) {
            Timber.e(e, "SHOPPING_LIST worker failed to delete")
            // A 404 counts as success, treating the lists as already gone on the server.
            return when (e) {
                is HttpException -> e.code() == HttpURLConnection.HTTP_NOT_FOUND
                else -> false
            }
        }
    }
}
