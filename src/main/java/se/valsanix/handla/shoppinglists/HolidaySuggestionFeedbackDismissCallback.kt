/*
 * Runs when the holiday feedback dialog closes. It shows a positive thank-you snackbar in the
 * fragment's coordinator and passes it a block that shows the items-added snackbar for the list
 * chosen earlier.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.R
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFeedbackFragment

internal class HolidaySuggestionFeedbackDismissCallback(
    private val shoppingListsFragment: ShoppingListsFragment,
    private val chosenShoppingList: ShoppingList,
) : HolidaySuggestionsFeedbackFragment.DismissCallback {

    override fun invoke() {
        shoppingListsFragment.binding.snackBarCoordinator.showPositiveSnackBar(
            shoppingListsFragment.requireContext(),
            shoppingListsFragment.getString(R.string.feedback_thank_you_title),
        ) {
            shoppingListsFragment.showItemsAddedToShoppingListSnackBar(chosenShoppingList)
        }
    }
}
