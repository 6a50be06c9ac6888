/*
 * When the add-to-favourites sheet closes, shows a positive snackbar confirming the added names
 * and keeps it in the fragment's snackBar field.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.R
import se.valsanix.handla.extensions.showPositiveSnackBar

class FavouriteAddedDismissListener(private val fragment: FavouritesFragment) :
    AddCommonToFavouritesSheetFragment.OnDialogDismissListener {

    override fun onDismiss(favourites: List<String>) {
        // More than one name picks the plural label, while one or zero names picks the singular
        // one; for example, 3 names gives the plural.
        val favouritesAdded by lazy {
            if (favourites.count() > 1)
                fragment.context?.getString(R.string.label_favourite_items)
            else {
                fragment.context?.getString(R.string.label_favourite_items_singular)
            }
        }

        fragment.snackBar = fragment.articleSearchSheet.snackBarLayout.showPositiveSnackBar(
            fragment.binding.root.context,
            favouritesAdded + " har lagts till")

    }
}
