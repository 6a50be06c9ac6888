/*
 * Shopping list snapshot with its items, used for display and for limit checks. The three
 * @Transient flags are mutable UI state declared outside the constructor, so they play no part in
 * equals, hashCode or copy, and copy resets them to false. isMaxLimit holds at 250 items or more,
 * while isAtLimit holds only at exactly 250.
 */
package se.valsanix.handla.shoppinglists

import java.util.UUID
import kotlin.jvm.Transient

data class ShoppingList(
    val listId: UUID,
    val remoteId: Int?,
    val title: String,
    val commentText: String,
    val sortingStore: SortingStore,
    val latestChange: Long,
    val items: List<ShoppingListItem>,
) {
    @Transient
    var isMultiSelected = false

    @Transient
    var restoreUI = false

    @Transient
    var performUiReset = false

    fun hasCheckedItems() = items.any { it.isChecked }

    fun uncheckedCount() = items.count { item -> !item.isChecked }

    val isMaxLimit: Boolean
        get() = items.count() >= MAX_ITEMS_LIMIT

    val isAtLimit: Boolean
        get() = items.count() == MAX_ITEMS_LIMIT

    companion object {
        const val MAX_ITEMS_LIMIT = 250
        fun createWith(title: String) = ShoppingList(
            listId = UUID.randomUUID(),
            title = title,
            remoteId = null,
            commentText = "",
            sortingStore = SortingStore.User,
            items = emptyList(),
            latestChange = 0L
        )
    }
}
