/*
 * Schedules background jobs with WorkManager: one hourly periodic recipe-storage cleanup, and a
 * batch of one-time sync jobs that each wait for a connected network. Every job is enqueued as
 * unique work under a fixed name with a replace policy. Calling either method again therefore
 * cancels any pending or running job of that name and starts a fresh one, rather than stacking
 * copies. The article sync and dynamic URL jobs are not built here; they go through their own
 * enqueue helpers.
 */
package se.valsanix.handla

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import se.valsanix.handla.articles.SyncArticleWork
import se.valsanix.handla.di.SyncAndVerifyDynamicUrls
import se.valsanix.handla.recipes.CleanRecipeStorageWork
import se.valsanix.handla.recipes.work.SyncUserRatingsWork
import se.valsanix.handla.shoppinglists.data.PullShoppingListsWork
import se.valsanix.handla.shoppinglists.data.SyncCommonArticlesWork
import se.valsanix.handla.shoppinglists.data.SyncFavouritesWork
import se.valsanix.handla.stores.work.SyncOpeningHoursWork
import se.valsanix.handla.stores.work.SyncStoresWork
import se.valsanix.handla.stores.work.SyncUserStoresWork

object WorkScheduler {

    const val SYNC_SHOPPING_LIST_WORK_UNIQUE_NAME = "SyncShoppingListsWork"
    /**
     * Serves as the unique-work name, not a WorkRequest tag, for the shopping-list pull enqueued
     * below, so any lookup of that job by unique name must use this string.
     */
    const val PULL_SHOPPING_LIST_WORK_TAG = "PullShoppingListsWork"

    fun enqueuePeriodicWork(context: Context) {
        // Used as both the repeat interval and the flex interval, in hours; with the two equal,
        // the job may run anywhere within each one-hour period.
        val interval = 1L

        val periodicWorkRequest = PeriodicWorkRequest
            .Builder(CleanRecipeStorageWork::class.java, interval, TimeUnit.HOURS,
                interval, TimeUnit.HOURS)
            .build()

        val workManager = WorkManager.getInstance(context)
        // The class's simple name is the unique key, and REPLACE cancels an existing schedule, so
        // each call restarts the one-hour period from now.
        workManager.enqueueUniquePeriodicWork(CleanRecipeStorageWork::class.java.simpleName,
            ExistingPeriodicWorkPolicy.REPLACE,
            periodicWorkRequest)
    }

    /**
     * Builds seven one-time requests, each gated on a connected network, then hands two more jobs
     * to their own helpers before enqueuing the seven as unique work.
     */
    fun enqueueInitialWork(context: Context) {
        val commonArticlesRequest = OneTimeWorkRequestBuilder<SyncCommonArticlesWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val syncStoresRequest = OneTimeWorkRequestBuilder<SyncStoresWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val syncUserStoresRequest = OneTimeWorkRequestBuilder<SyncUserStoresWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val pullShoppingListsRequest = OneTimeWorkRequestBuilder<PullShoppingListsWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val syncFavouritesWork = OneTimeWorkRequestBuilder<SyncFavouritesWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val syncUserRatingsWork = OneTimeWorkRequestBuilder<SyncUserRatingsWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        val syncOpeningHoursWork = OneTimeWorkRequestBuilder<SyncOpeningHoursWork>()
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build())
            .build()

        SyncArticleWork.enqueue(context)
        SyncAndVerifyDynamicUrls.enqueue(context, 10L)

        val workManager = WorkManager.getInstance(context)
        // Unique names are the job classes' simple names, except for the shopping-list pull, which
        // uses PULL_SHOPPING_LIST_WORK_TAG. The seven jobs are enqueued separately rather than
        // chained, so once the network is up they may run in any order.
        workManager.enqueueUniqueWork(SyncStoresWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, syncStoresRequest)
        workManager.enqueueUniqueWork(SyncUserStoresWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, syncUserStoresRequest)
        workManager.enqueueUniqueWork(SyncCommonArticlesWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, commonArticlesRequest)
        workManager.enqueueUniqueWork(PULL_SHOPPING_LIST_WORK_TAG, ExistingWorkPolicy.REPLACE, pullShoppingListsRequest)
        workManager.enqueueUniqueWork(SyncFavouritesWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, syncFavouritesWork)
        workManager.enqueueUniqueWork(SyncUserRatingsWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, syncUserRatingsWork)
        workManager.enqueueUniqueWork(SyncOpeningHoursWork::class.java.simpleName, ExistingWorkPolicy.REPLACE, syncOpeningHoursWork)
    }
}
