/*
 * Worker that blocks on the repository to fetch the user's favourite and visited store ids, syncs
 * any favourite missing from the local database, and saves both id lists as strings through
 * StoreIdsUseCase. Favourites keep the backend's order minus those dropped. Errors outside the
 * per-id handling are logged; a 401 fails the work, anything else retries.
 */
package se.valsanix.handla.stores.work

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import retrofit2.HttpException

import se.valsanix.handla.stores.repos.StoresRepository
import se.valsanix.handla.stores.usecases.StoreIdsUseCase

import timber.log.Timber

class SyncUserStoresWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val storesRepository: StoresRepository,
    private val storeIdsUseCase: StoreIdsUseCase

) : Worker(context, params) {

    override fun doWork(): ListenableWorker.Result {
        return try {
            Timber.d("Sync user stores started!")

            // Get favorite and visited id's from backend
            val response = storesRepository.fetchUserStores().blockingGet()

            // Try and find matches for these favorite store ids in "local database"
            // If a store with the id doesn't exist in the db, sync it; drop ids the backend no longer knows (404)
            val favoriteStoresIds = response.favoriteStores.map { id ->
                if (storesRepository.storeExistsInDatabase(id)) {
                    id
                } else {
                    try {
                        storesRepository.syncStore(id)
                        id
                    } catch (e: Exception) {
                        // On 404 the favourite flag is cleared on the backend and null drops the
                        // id via filterNotNull; any other error keeps it, e.g. ids [1, 2, 3] with
                        // 2 returning 404 become [1, 3].
                        if (e is HttpException && e.code() == 404) {
                            storesRepository.updateFavStore(id, false).blockingGet()
                            null
                        } else {
                            id
                        }
                    }
                }
            }.filterNotNull()

            Timber.d("STORES_ <- BE : $favoriteStoresIds")

            // Save in the correct order
            storeIdsUseCase.putFavoriteStoreIds(favoriteStoresIds.map { it.toString() })
            // Visited ids are saved as received, without checking the local database.
            storeIdsUseCase.putVisitedStoreIds(response.visitedStores.map { it.toString() })

            ListenableWorker.Result.success()
        } catch (error: Exception) {
            Timber.e(SyncUserStoresException("Failed to sync user stores", error))
            // Failure tells WorkManager not to rerun this request, while retry reschedules it.
            if (error is HttpException && error.code() == 401) {
                ListenableWorker.Result.failure()
            } else {
                ListenableWorker.Result.retry()
            }
        }
    }
}
