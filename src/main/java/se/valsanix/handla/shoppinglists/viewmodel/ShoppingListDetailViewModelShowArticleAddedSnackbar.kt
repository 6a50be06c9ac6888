/*
 * Turns newly added shopping list items into a snackbar event on _shoppingListSnackbarFlow. One
 * item gets a composed message with an adjust action, several items get the generic ArticlesAdded
 * event, and an empty array emits nothing.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import java.util.Locale

import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.ShoppingListSnackbar
import se.valsanix.handla.utils.Formatters

internal suspend fun ShoppingListDetailViewModel.showArticleAddedSnackbar(items: Array<ShoppingListItem>) {
    if (items.size == 1) {
        val shoppingListItem = items.first()
        // Only the fallback label is lowercased; a group title from getArticleGroupTitle is used
        // as returned.
        var shoppingListName = getArticleGroupTitle(shoppingListItem) ?: context.getString(R.string.label_shopping_list)
            .lowercase(Locale.ROOT)

        // Carries its own trailing space, so a null quantity gives an empty prefix instead of a
        // leading blank before the title.
        val quantity = shoppingListItem.quantity?.let {
            "${Formatters.getFormattedQuantityAndUnit(shoppingListItem.quantity)} "
        }.orEmpty()

        var text = shoppingListItem.title

        if (text.isNotEmpty()) {
            text = text.replaceFirstChar { it.titlecase(Locale.ROOT) }
        }

        val message = "$quantity$text ${context.getString(R.string.label_snack_bar_add_second)} $shoppingListName"


        // The adjust action does nothing when currentShoppingListOfflineId is null at the time it
        // is tapped.
        val snackBarContent = ShoppingListSnackbar.ArticleAdded(
            title = message,
            onAdjust = {
                currentShoppingListOfflineId?.let { listId ->
                    onEditClick(listId, shoppingListItem, null, emptyList())
                }
            }
        )

        _shoppingListSnackbarFlow.emit(snackBarContent)
    } else if (items.size > 1) {
        _shoppingListSnackbarFlow.emit(ShoppingListSnackbar.ArticlesAdded)
    }
}
