/*
 * Keeps the most recent ShoppingList in an app-wide BehaviorRelay. New subscribers to flowable get
 * that value first, and slow consumers see only the latest one.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

import se.valsanix.handla.shoppinglists.ShoppingList

@Singleton
class ShoppingListRelay @Inject constructor() {
    private val shoppingListRelay = BehaviorRelay.create<ShoppingList>()

    val flowable: Flowable<ShoppingList> =
            shoppingListRelay.toFlowable(BackpressureStrategy.LATEST)

    fun accept(shoppingList: ShoppingList) {
        shoppingListRelay.accept(shoppingList)
    }

    fun activeShoppingList() = shoppingListRelay.value

    fun refreshRelay() {
        // Re-emits the current list to subscribers, and needs a prior accept because !! throws
        // when no value exists yet.
        shoppingListRelay.accept(shoppingListRelay.value!!)
    }

}
