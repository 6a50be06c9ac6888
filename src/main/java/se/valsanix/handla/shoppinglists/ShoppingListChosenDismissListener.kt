/*
 * Once a shopping list is chosen, opens the sheet for adding favourites to it and attaches a
 * listener that confirms the result with a snackbar.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.MainActivity

class ShoppingListChosenDismissListener(private val fragment: FavouritesFragment) :
    ShoppingListFavouritesSheetFragment.OnDialogDismissListener {

    override fun onDismiss(shoppingList: ShoppingList) {

        val sheet =
            AddFavouritesToShoppingListSheetFragment.newInstance(shoppingList.listId)
        // The !! throws if no MainActivity is found for the fragment's context.
        val fm = MainActivity.getMainActivity(fragment.context)?.supportFragmentManager!!
        sheet.show(fm, AddFavouritesToShoppingListSheetFragment.TAG)
        sheet.setDialogDismissListener(
            FavouritesAddedToListDismissListener(
                fragment,
                shoppingList
            )
        )
    }
}
