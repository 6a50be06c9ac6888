/*
 * Background worker that brings locally saved recipes in line with the backend in one blocking
 * pass. It first pushes pending local deletions and additions, then marks local rows validated.
 * Next it fetches the remote saved list and drops local entries missing from it. It then inserts
 * recipes added remotely, with their cached user ratings, and rewrites sort order so the newest
 * save comes first. The companion enqueue schedules this as unique work, replacing any earlier
 * run, and it starts once a network connection exists.
 */
package se.valsanix.handla.recipes.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import se.valsanix.handla.recipes.NegativeRecipeIdException
import se.valsanix.handla.recipes.RecipesApi
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.db.RecipesCacheManager
import se.valsanix.handla.recipes.db.SavedRecipesDao
import se.valsanix.handla.recipes.db.toSavedRecipe
import timber.log.Timber

class SyncSavedRecipesWork @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val savedRecipesDao: SavedRecipesDao,
    private val api: RecipesApi,
    private val cacheManager: RecipesCacheManager,
) : Worker(context, workerParams) {

    /**
     * Runs on a WorkManager background thread, so Rx calls are awaited with blockingAwait and
     * blockingGet. Any exception jumps to the catch, which maps it to a Result.
     */
    override fun doWork(): Result {
        return try {
            // 1. Send request to delete items that have pending drop
            val deletedRecipeItems = savedRecipesDao.listDeletedRecipeIds()
            if (deletedRecipeItems.isNotEmpty()) {
                Timber.i("$TAG ${deletedRecipeItems.size} deleted.")
                // The remote delete must finish before dropDeleted clears the pending rows; if it
                // throws, those rows stay queued for the retry.
                api.removeRecipes(RecipeV2.RecipesBody(deletedRecipeItems)).blockingAwait()
                savedRecipesDao.dropDeleted()
            }

            // 2. any in AddQueue, add in backend.
            val addedItems = savedRecipesDao.listAddedRecipeIds()
            if (addedItems.isNotEmpty()) {
                Timber.i("$TAG ${addedItems.size} locally added.")
                // If this call throws, markAllAsValidated is skipped, so local changes stay
                // pending for the next run.
                api.saveRecipes(RecipeV2.RecipesBody(addedItems)).blockingAwait()
            }

            // Local add/remove operations have been sent
            savedRecipesDao.markAllAsValidated()

            // 2. pull remote, update local, clear queue
            val savedRecipesResponse = api.savedRecipes().blockingGet()
            // Remote ids are kept in backend order. An id's index in this list becomes the sort
            // index passed on insert below.
            val remoteSaved = savedRecipesResponse.favorites.map { it.recipeId }
            val local = savedRecipesDao.listAllByRecipeId()
            // 2.1 Any local that's no longer remote was remotely deleted
            val removed = local.filter { it !in remoteSaved }
            Timber.i("$TAG ${removed.size} remote deleted.")
            // .. so, we want to remove them locally as well!
            removed.forEach {
                // Each local id that is absent from the remote list is dropped one at a time.
                savedRecipesDao.drop(it)
            }
            // 2.1 Any remote that's not locally was remotely added
            val localAfterRemove = savedRecipesDao.listAllByRecipeId()
            // Re-read after the drops, then list subtraction keeps the remote ids that have no
            // local row: remote [1,2,3] minus local [2] gives [1,3].
            val added = remoteSaved - localAfterRemove
            Timber.i("$TAG ${added.size} was remotely added.")

            // 2.2 In other words, we need to add them locally
            if (added.isNotEmpty()) {
                // SOT is really the backend, so we keep the local replica in sync here
                val (backendRecipes, recipeRatings) = cacheManager
                    .recipes(remoteSaved)
                    .zipWith(cacheManager.getAllCachedUserRatings().onErrorReturn { emptyList() }) { recipes, ratings ->
                        recipes to ratings
                    }
                    .blockingGet()
                // Recipes are fetched for all remote ids, not only the added ones, so each
                // returned recipe is passed to add. A failure fetching ratings falls back to an
                // empty list.
                backendRecipes.forEach { recipe ->
                    val idx = remoteSaved.indexOf(recipe.id)
                    // A recipe with no cached rating gets 0.
                    val rating = recipeRatings.firstOrNull { it.recipeId == recipe.id }?.userRating ?: 0
                    // indexOf returns -1 for a returned recipe whose id is not in remoteSaved.
                    savedRecipesDao.add(recipe.copy(userRating = rating).toSavedRecipe(1, idx))
                }
            } else {
                Timber.d("$TAG Recipe ids empty, nothing to do.")
            }

            // 3. Make sure sort is also in order of remote list
            Timber.d("$TAG SYNCED: we have ${savedRecipesResponse.favorites.size} items to sort")
            // Sorting by createdDate descending gives index 0 to the newest item: created values
            // 30, 10, 20 get sort 0 for 30, 1 for 20 and 2 for 10. This overwrites the index set
            // at insert.
            savedRecipesResponse.favorites.sortedByDescending { it.createdDate }.forEachIndexed { idx, item: RecipeV2.SavedRecipeResponsData ->
                val createdDate = savedRecipesResponse.favorites.first { it.recipeId == item.recipeId }.createdDate
                Timber.d("$TAG $idx: $createdDate: ${item.recipeId} sort set.")
                savedRecipesDao.setSortOrder(idx, item.recipeId)
            }

            Result.success()
        } catch (e: Exception) {
            Timber.e(SavedRecipesSyncException(e), "$TAG Failed to sync user saved recipes!")
            // HTTP 404 and 401 end the work without retry. Every other HTTP code and every
            // non-HTTP exception asks WorkManager to retry.
            when (e) {
                is HttpException -> {
                    when (e.code()) {
                        404 -> {
                            // A 404 is also reported to Crashlytics as a missing recipe id.
                            FirebaseCrashlytics.getInstance().recordException(NegativeRecipeIdException("Backend says this recipe id does not exist"))
                            Result.failure()
                        }

                        401 -> Result.failure()
                        else -> Result.retry()
                    }
                }

                else -> Result.retry()
            }
        }
    }

    companion object {
        /**
         * Serves as both the log prefix and the unique work name.
         */
        const val TAG: String = "SyncSavedRecipesWork"

        // Define and enqueue the work request
        fun enqueue(delaySeconds: Long = 5) {

            // The work waits until any network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val syncRequest = OneTimeWorkRequestBuilder<SyncSavedRecipesWork>()
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build()

            // REPLACE cancels any pending or running sync with this name, so rapid calls collapse
            // into one delayed run.
            WorkManager
                .getInstance()
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    syncRequest,
                )
        }
    }
}
