/*
 * Reacts to the holiday suggestions screen closing by opening the add-to-shopping-list sheet, but
 * only when the result asks for items to be added. The sheet receives the first two components of
 * the result and the suggestion's title. Its dismiss callback comes from the fragment and is built
 * for the same suggestion, so the next step knows which suggestion it belongs to.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionResult
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFragment

internal class HolidaySuggestionListDismissCallback(
    private val holidaySuggestion: HolidaySuggestion,
    private val shoppingListsFragment: ShoppingListsFragment,
) : HolidaySuggestionsFragment.DismissCallback {

    override fun invoke(holidaySuggestionResult: HolidaySuggestionResult) {
        if (holidaySuggestionResult.shouldAddToShoppingList) {
            AddToShoppingListSheetFragment
                .newInstance(
                    holidaySuggestionResult.component1(),
                    holidaySuggestionResult.component2(),
                    holidaySuggestion.title,
                ).let { fragment ->
                    fragment.setDismissCallback(shoppingListsFragment.addToShoppingListCallback(holidaySuggestion))
                    // The callback is attached before show, so it is already in place whenever the
                    // sheet closes.
                    fragment.show(
                        shoppingListsFragment.parentFragmentManager,
                        AddToShoppingListSheetFragment.TAG,
                    )
                }
        }
    }
}
