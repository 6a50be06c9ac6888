/*
 * Runs as a background WorkManager job that syncs the favourites list in one direction, chosen by
 * a boolean in the input data. When the local list has changed, it uploads the whole stored list
 * to the server. Otherwise it downloads the server list, converts each entry and replaces local
 * storage with it. The network calls are RxJava types, and the job blocks on them because doWork
 * already runs off the main thread. Any exception inside the try is logged and returned as a
 * retry, so WorkManager schedules the job again.
 */
package se.valsanix.handla.shoppinglists.data

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.UUID

import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.data.api.FavouritesApi
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage

import timber.log.Timber

/**
 * Built by assisted injection: WorkManager supplies the context and parameters at run time, and
 * the dependency graph supplies storage and api.
 */
class SyncFavouritesWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val storage: FavouriteListStorage,
    private val api: FavouritesApi,
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // A missing key reads as false, so a job enqueued without input data pulls from the
        // server.
        val localChanged = inputData.getBoolean(INPUT_LOCAL_CHANGED, false)
        // This read happens outside the try, so an exception thrown here does not become a retry.
        val localList = storage.favouriteList()

        return try {
            // Push branch: the server receives the full local list, converted field by field, with
            // each UUID sent as its string form.
            if (localChanged) {
                api.createFavourites(localList.map {
                    FavouritesApi.Api.Favourite(
                        id = it.id.toString(),
                        text = it.text,
                        articleId = it.articleId,
                        articleGroupId = it.articleGroupId,
                        articleGroupIdExtended = it.articleGroupIdExtended,
                        articleEan = it.articleEan,
                        sortOrder = it.sortOrder
                    )
                }).blockingAwait()
            } else {
                // The whole download and conversion finishes before storage is touched. If any id
                // is not a valid UUID, UUID.fromString throws, and storage is not overwritten.
                val apiList = api
                    .favourites()
                    .flattenAsObservable { it }
                    .map {
                        Favourite(
                            id = UUID.fromString(it.id),
                            text = it.text,
                            articleId = it.articleId,
                            articleGroupId = it.articleGroupId,
                            articleGroupIdExtended = it.articleGroupIdExtended,
                            articleEan = it.articleEan,
                            sortOrder = it.sortOrder
                        )
                    }.toList().blockingGet()

                // An empty server response reaches here as an empty list.
                storage.overwriteFavourites(apiList)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.w(e, "Failed to push local favourites!")
            // Retry hands rescheduling to WorkManager's backoff policy rather than failing the
            // work.
            Result.retry()
        }
    }

    companion object {
        /**
         * The input Data key that callers set to true after changing favourites locally.
         */
        const val INPUT_LOCAL_CHANGED = "local_changed"
    }
}
