/*
 * Wires swipe-to-delete onto a RecyclerView. Constructing the helper builds a
 * ShoppingListSwipeTouchCallback and attaches it through an ItemTouchHelper. When a
 * start-direction swipe completes, it reads the row's data-binding variable and hands it to
 * Callback as either a shopping list item or a recipe. The enabled property passes straight
 * through to the callback's swipe switch.
 */
package se.valsanix.handla.shoppinglists.touch

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemRecipeBinding
import se.valsanix.handla.databinding.ItemShoppingListRowBasicBinding
import se.valsanix.handla.databinding.ItemShoppingListRowBasicOfferBinding
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.shoppinglists.ShoppingListItem

class ShoppingListItemSwipeToDeleteHelper(
    private val recyclerView: RecyclerView,
    private val callback: Callback
) {

    interface Callback {
        fun onDelete(item: ShoppingListItem)
        fun onDeleteRecipe(recipe: RecipeV2.Recipe)
    }

    /**
     * The delete layout is the right background that shows under the sliding foreground, and no
     * left background is supplied.
     */
    private val swipeCallback = object : ShoppingListSwipeTouchCallback() {
        override fun getLeftBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? = null

        override fun getRightBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById(R.id.delete_background_layout)

        override fun getForegroundLayout(viewHolder: RecyclerView.ViewHolder): View? =
            viewHolder.itemView.findViewById(R.id.foreground_layout)

        override fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val anyBinding = DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView)
            // Only the three row bindings listed here are recognised. Any other layout, or a view
            // with no binding, gives null and the swipe deletes nothing.
            val itemRow = when (anyBinding) {
                is ItemShoppingListRowBasicBinding -> anyBinding.rowItem
                is ItemShoppingListRowBasicOfferBinding -> anyBinding.rowItem
                is ItemRecipeBinding -> anyBinding.recipe
                else -> null
            }
            // The bound object's runtime type picks the Callback method, and an object of neither
            // type is ignored.
            itemRow?.also {
                if (it is ShoppingListItem) callback.onDelete(it)
                if (it is RecipeV2.Recipe) callback.onDeleteRecipe(it)
            }
        }

        override fun onSwipeRight(viewHolder: RecyclerView.ViewHolder) {
            // no-op
        }
    }

    var enabled: Boolean
        get() = swipeCallback.enabled
        set(value) {
            swipeCallback.enabled = value
        }

    /**
     * This must be declared after swipeCallback because property initializers run in order.
     * Attaching here makes swiping live as soon as the helper is constructed.
     */
    private val touchHelper = ItemTouchHelper(swipeCallback).apply {
        attachToRecyclerView(recyclerView)
    }
}
