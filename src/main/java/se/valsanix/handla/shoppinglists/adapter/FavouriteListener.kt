/*
 * Callbacks for renaming a favourite item and starting a drag on its row view.
 */
package se.valsanix.handla.shoppinglists.adapter

import androidx.databinding.ViewDataBinding
import se.valsanix.handla.shoppinglists.FavouritesFragment

interface FavouriteListener {
    fun nameChange(item: FavouritesFragment.FavouriteItemDragAble, name: String)
    fun onStartDrag(viewBinding: ViewDataBinding)
}
