/*
 * Runs a shopping-list sync every 30 seconds in the injected coroutine scope, for as long as an
 * observed lifecycle stays resumed. Lifecycle events arrive through onStateChanged. A resume
 * either launches the loop or, if a loop is already running, raises the counter. A pause either
 * lowers the counter or, at its base value of 1, cancels the loop.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository
import timber.log.Timber

class ShoppingListSyncJob @Inject constructor(
    val scope: CoroutineScope,
    val shoppingListRepository: ShoppingListRepository,
) : LifecycleEventObserver {

    private var updateListenerJob: Job? = null
    /**
     * Starts at 1 and counts resumes that arrived while a loop was already running. For example,
     * two resumes leave it at 2, so the first pause only drops it to 1 and the second pause
     * cancels the loop.
     */
    private var counter = 1

    private fun startShoppingListUpdateListener() {
        updateListenerJob?.let {
            counter++
            Timber.d(
                "SHOPPING_LISTS - SyncJob startShoppingListUpdateListener() already " +
                    "running, counter: $counter",
            )
            return
        }
        updateListenerJob = scope.launch {
            // The loop ends only by cancellation, which delay notices between syncs.
            while (true) {
                shoppingListRepository.syncShoppingLists(true)
                delay(TimeUnit.SECONDS.toMillis(30))
            }
        }
    }

    private fun cancelShoppingListUpdateListener() {
        if (counter > 1) {
            counter--
        } else {
            // The reference is cleared at once, so a resume arriving while the old job is
            // still stopping launches a fresh loop.
            val job = updateListenerJob
            updateListenerJob = null
            // cancelAndJoin suspends, so it runs in a new coroutine and this method returns before
            // the old loop has stopped.
            scope.launch {
                Timber.e("SHOPPING_LISTS - STOP SyncJob")
                job?.cancelAndJoin()
            }
        }
    }

    /**
     * Events other than resume and pause are only logged.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startShoppingListUpdateListener()
            Lifecycle.Event.ON_PAUSE -> cancelShoppingListUpdateListener()
            else -> Timber.d("SHOPPING_LISTS - SyncJob#onStateChanged() event: $event")
        }
    }
}
