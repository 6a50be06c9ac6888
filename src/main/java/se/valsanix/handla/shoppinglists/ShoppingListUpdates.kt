/*
 * Syncs shopping lists repeatedly on an io thread while the observed lifecycle is resumed, using
 * an RxJava chain in place of coroutines. Resume subscribes the chain, and pause disposes it.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import se.valsanix.handla.shoppinglists.data.repository.ShoppingListRepository

class ShoppingListUpdates(private val repository: ShoppingListRepository) : LifecycleObserver {
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun connectListener() {
        // Each pass syncs first and then waits 30 seconds before repeat resubscribes, so the first
        // sync runs at once.
        disposables += Completable
            .fromAction { repository.syncShoppingLists(true) }
            .delay(30, TimeUnit.SECONDS)
            .repeat()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disconnectListener() {
        // clear disposes the chain but leaves the container usable, so the next resume can add a
        // new chain.
        disposables.clear()
    }
}
