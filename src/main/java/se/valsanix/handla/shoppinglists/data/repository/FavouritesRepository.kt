/*
 * Applies edits to the locally stored favourites and, after each edit, enqueues a background sync
 * job through WorkManager. Most write methods run the storage call and the enqueue inside an Rx
 * source subscribed on the IO scheduler, so nothing happens until something subscribes. Favourites
 * are read from the storage's Flowable, and sync progress is observed through the shared work tag.
 * Because the work name is unique, repeated edits extend or replace one pending sync chain rather
 * than starting jobs in parallel.
 */
package se.valsanix.handla.shoppinglists.data.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import javax.inject.Inject

import se.valsanix.handla.shoppinglists.Favourite
import se.valsanix.handla.shoppinglists.data.SyncFavouritesWork
import se.valsanix.handla.shoppinglists.data.storage.FavouriteListStorage

class FavouritesRepository @Inject constructor(
    private val context: Context,
    private val favouriteStorage: FavouriteListStorage
) {
    val favouriteList: Flowable<List<Favourite>> = favouriteStorage.favouriteItemsObservable()

    fun addFavourites(items: List<Favourite>): Single<List<Favourite>> {
        return Single.fromCallable {
            // Every new item is stored with sortOrder 0 ahead of the stored favourites, yet the
            // original items, with their own sortOrder, are what the Single emits.
            val sorted = items.map { it.copy(sortOrder = 0) }

            // Example: adding A and B to stored [C, D] writes [A(0), B(0), C, D], so both new
            // items share sortOrder 0 and only their list position separates them.
            favouriteStorage.overwriteFavourites(sorted + favouriteStorage.favouriteList())
            // Passing true sets the worker's INPUT_LOCAL_CHANGED input.
            syncFavourites(hasLocalChanged = true)

            items
        }
            .subscribeOn(Schedulers.io())
    }

    /**
     * scheduledForDelete is passed to the storage together with the new item.
     */
    fun addFavouriteItem(item: Favourite, scheduledForDelete: List<UUID>): Completable {
        return Completable.fromCallable {
            favouriteStorage.createItem(item, scheduledForDelete)
            syncFavourites(hasLocalChanged = true)
            // The true is discarded, because a Completable only signals completion or an error
            // thrown by the storage or the enqueue.
            true
        }
            .subscribeOn(Schedulers.io())
    }

    fun deleteAllFavorites(): Completable {
        // Unlike the other writes, this has no subscribeOn, so the delete and the enqueue run on
        // the subscribing thread.
        return Completable.create {
            favouriteStorage.deleteAllFavorites()
            syncFavourites(hasLocalChanged = true)
            it.onComplete()
        }
    }

    fun deleteFavouriteItem(item: Favourite): Completable {
        return Completable.fromCallable {
            favouriteStorage.deleteItems(item)
            syncFavourites(hasLocalChanged = true)
            true
        }
            .subscribeOn(Schedulers.io())
    }

    fun changeItem(item: Favourite): Completable {
        return Completable.fromCallable {
            favouriteStorage.changeItem(item)
            syncFavourites(hasLocalChanged = true)
            true
        }
            .subscribeOn(Schedulers.io())
    }

    fun itemsRearranged(items: List<Favourite>): Completable {
        return Completable.fromCallable {
            // Sets each sortOrder to the item's position, so [X, Y, Z] is stored as X=0, Y=1, Z=2
            // and replaces the whole stored order.
            val sorted = items
                .mapIndexed { index, item -> item.copy(sortOrder = index) }

            favouriteStorage.overwriteFavourites(sorted)
            syncFavourites(hasLocalChanged = true)
            true
        }
            .subscribeOn(Schedulers.io())
    }

    fun favouritesSyncStatus(): LiveData<List<WorkInfo>> {
        // Includes finished jobs with this tag that WorkManager still keeps, not only the pending
        // one.
        return WorkManager.getInstance(context).getWorkInfosByTagLiveData("SyncFavouritesWork")
    }

    /**
     * Defaults to false when a sync is requested without a local edit.
     */
    fun syncFavourites(hasLocalChanged: Boolean = false) {
        // The job waits until a network connection is available.
        val constraints = Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED)
          .build()
        val input = Data.Builder()
          .putBoolean(SyncFavouritesWork.INPUT_LOCAL_CHANGED, hasLocalChanged)
          .build()

        val request = OneTimeWorkRequest.Builder(SyncFavouritesWork::class.java)
          .setConstraints(constraints)
          .setInputData(input)
          .addTag("SyncFavouritesWork")
          .build()
        // If a sync with this name is still pending or running, the new request is queued after
        // it; if that earlier work failed or was cancelled, it is replaced.
        WorkManager.getInstance(context).enqueueUniqueWork(
          "SyncFavouritesWork",
          ExistingWorkPolicy.APPEND_OR_REPLACE,
          request
        )
    }
}
