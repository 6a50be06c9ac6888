/*
 * Handles the add-to-shopping-list sheet closing after it was opened for a holiday suggestion.
 * When a list was chosen, it turns that suggestion off in the user preferences by its id. It then
 * shows either the feedback dialog or the items-added snackbar, depending on the suggestion's
 * showFeedback flag.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFeedbackFragment
import se.valsanix.handla.shoppinglists.holidaysuggestions.disableHolidaySuggestions

internal class AddToShoppingListDismissCallback(
    private val shoppingListsFragment: ShoppingListsFragment,
    private val holidaySuggestion: HolidaySuggestion,
) :
    AddToShoppingListSheetFragment.DismissCallback {

    override fun invoke(chosenShoppingList: ShoppingList?) {
        // A null list means the sheet closed without a choice, so nothing runs and the suggestion
        // stays enabled.
        chosenShoppingList?.let {
            shoppingListsFragment.userPrefs.disableHolidaySuggestions(holidaySuggestion.id)
            if (holidaySuggestion.showFeedback) {
                HolidaySuggestionsFeedbackFragment.newInstance().let { fragment ->
                    fragment.setDismissCallback(shoppingListsFragment.holidaySuggestionFeedbackCallback(it))
                    fragment.show(
                        shoppingListsFragment.parentFragmentManager,
                        HolidaySuggestionsFeedbackFragment.TAG,
                    )
                }
            } else {
                shoppingListsFragment.showItemsAddedToShoppingListSnackBar(it)
            }
        }
    }
}
