/*
 * When the sheet that adds favourites to a shopping list closes, shows a positive snackbar naming
 * what was added, with an action that opens that list's details.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.extensions.showPositiveSnackBar

class FavouritesAddedToListDismissListener(
    private val fragment: FavouritesFragment,
    private val shoppingList: ShoppingList
) : AddFavouritesToShoppingListSheetFragment.OnDialogDismissListener {

    override fun onDismiss(favourites: List<ShoppingListItem>) {

        // More than one item uses a generic label, a single item uses its own title, and an empty
        // list yields null.
        val favouritesAdded = if (favourites.count() > 1) {
            fragment.getString(R.string.label_shopping_unmarked_list)
        } else {
            favourites.firstOrNull()?.title
        }

        // A null prefix is dropped, so one item titled Milk added to list Weekly gives "Milk " +
        // the second label + " Weekly".
        var confirmationText = ((favouritesAdded?.let { "$it " } ?: "")
                + fragment.getString(R.string.label_items_added_second)
                + " " + shoppingList.title)

        // The action navigates through MainActivity, so the host activity must be one.
        fragment.snackBar = fragment.articleSearchSheet.snackBarLayout.showPositiveSnackBar(
            fragment.binding.root.context,
            confirmationText,
            actionString = fragment.getString(R.string.confirmation_to_list_second),
            onClickListener = {
                val detailsFragment = ShoppingListDetailsFragment.newInstance(
                    shoppingList.listId,
                    shoppingList.sortingStore,
                    null
                )
                (fragment.activity as MainActivity)
                    .navigateTo(detailsFragment, ShoppingListDetailsFragment.TAG)
            }
        )
    }
}
