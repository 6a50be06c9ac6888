/*
 * Binds a plain shopping-list row by handing its title sub-layout and check area to the base-class
 * helpers, then showing or hiding a recipe marker. Call bind again on each rebind, because the
 * click listeners capture the item passed in.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.graphics.PorterDuff

import androidx.core.content.ContextCompat

import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemShoppingListRowBasicBinding
import se.valsanix.handla.extensions.setInvisible
import se.valsanix.handla.extensions.setVisible

class ShoppingListItemViewHolder(private val viewBinding: ItemShoppingListRowBasicBinding) :
    ShoppingListItemBase<ItemShoppingListRowBasicBinding>(viewBinding) {

    fun bind(item: ShoppingListItemBasic, callback: ShoppingListItemBase.Callback) {
        // The outer binding gets the item as stored, while bindRowTitle gives the nested title
        // binding a copy with a capitalised title.
        viewBinding.rowItem = item.viewData.item
        bindRowTitle(
            viewData = item.viewData,
            binding = viewBinding.rowTitleLayout,
            checkBoxContainer = viewBinding.checkBoxContainer
        )

        bindForegroundClickListener(
            shoppingListId = item.shoppingListId,
            viewData = item.viewData,
            checkBoxContainer = viewBinding.checkBoxContainer,
            rootLayout = viewBinding.foregroundLayout,
            rowChecked = viewBinding.rowChecked,
            rowTitle = viewBinding.rowTitleLayout.rowTitle,
            rowQuantity = viewBinding.rowTitleLayout.rowQuantityAndAisle,
            callback = callback
        )

        val context = viewBinding.root.context

        // The recipe icon is shown only when the item's recipe list is non-null and non-empty; a
        // null or empty list hides it.
        if (item.viewData.item.recipes?.isNotEmpty() == true) {
            viewBinding.rowTitleLayout.recipeImage.setVisible()

            // SRC_IN replaces the icon's colours with a single tint: grey for checked items and
            // turquoise otherwise.
            if (item.viewData.item.isChecked) {
                viewBinding.rowTitleLayout.recipeImage.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.ica_grey_special_dark
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                viewBinding.rowTitleLayout.recipeImage.setColorFilter(
                    ContextCompat.getColor(
                        context, R.color.ica_turquoise_dark
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            viewBinding.rowTitleLayout.recipeImage.setInvisible()
        }
    }
}
