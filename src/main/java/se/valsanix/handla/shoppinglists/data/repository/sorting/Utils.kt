/*
 * Debug helpers for sorted lists. print logs each item's order and title, while detectError checks
 * for repeated internal orders and, when it finds any, returns a rebuilt list instead.
 */
package se.valsanix.handla.shoppinglists.data.repository.sorting

import se.valsanix.handla.shoppinglists.ShoppingListItem
import timber.log.Timber

object Utils {
    private const val TAG: String = "SORT_"

    fun List<ShoppingListItem>.print(from: String) {
        // Iterates over a copy, and any exception raised while logging is caught and logged rather
        // than thrown.
        val dontMutateThisList = ArrayList<ShoppingListItem>(this.size)
        dontMutateThisList.addAll(this)
        try {
            dontMutateThisList.forEach {
                Timber.d("$TAG [${it.internalOrder}] ${it.title} ($from)  ")
            }
        } catch (e: Exception) {
            Timber.d("$e $TAG")
        }
        Timber.d("$TAG ")
    }

    fun detectError(
        activeShoppingList: List<ShoppingListItem>,
        place: String,
    ): List<ShoppingListItem> {
        val dontMutateThisList = ArrayList<ShoppingListItem>(activeShoppingList.size)
        dontMutateThisList.addAll(activeShoppingList)

        var containsErrors = false

        // Every item is counted against the whole list, so any order shared by two or more items
        // marks the list as faulty.
        dontMutateThisList.forEach { item ->
            val internalOrder = item.internalOrder
            dontMutateThisList.count { it.internalOrder == internalOrder }.let {
                if (it >= 2) containsErrors = true
            }
        }

        // With no shared orders the caller's own list is returned as-is.
        if (!containsErrors) {
            return activeShoppingList
        }

        Timber.e("$TAG Found error - correcting. Caller: $place")

        val cleanedList = ArrayList<ShoppingListItem>(dontMutateThisList.size)

        // Drops items with a repeated title and renumbers the rest with unique orders
        var currentOrder = 0
        dontMutateThisList.forEach { item ->
            var duplicate = false
            cleanedList.forEach { re ->
                if (re.title == item.title) {
                    duplicate = true
                    Timber.w("$TAG SKIPPED DUPLICATE: ${item.title}: ${item.internalOrder}")
                }
            }
            if (!duplicate) {
                // Orders descend in list order. For example, titles A, B, A with orders 3, 3, 5
                // become A:0 and B:-1, and the second A is dropped.
                cleanedList.add(item.copy(internalOrder = currentOrder))
                currentOrder--
            }
        }
        return cleanedList
    }
}
