/*
 * Provides the shared binding logic for shopping-list row view holders in a RecyclerView, generic
 * over the row's data-binding type. Subclasses call bindRowTitle to fill the title sub-layout from
 * an item's view data, then bindForegroundClickListener to wire taps, which restyle the row at
 * once and report to the Callback interface. The checked state drives the text appearance, text
 * colours and check-box background, so the bind path and the tap path pick their colours from the
 * same helpers. The wrapped binding is kept so a long press can hand it to the callback.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale
import java.util.UUID

import se.valsanix.handla.R
import se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding
import se.valsanix.handla.extensions.setInvisible
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted.ShoppingListItemViewData
import se.valsanix.handla.utils.Formatters

abstract class ShoppingListItemBase<T : ViewDataBinding>(private val viewBinding: T) : RecyclerView.ViewHolder(
    viewBinding.root
) {
    protected fun bindRowTitle(
        viewData: ShoppingListItemViewData,
        binding: ItemShoppingListRowBasicTitleLayoutBinding,
        checkBoxContainer: ConstraintLayout
    ) {
        // An empty title is left as is; otherwise only the first character is title-cased with the
        // root locale, so "milk" becomes "Milk" and the rest of the string is untouched.
        var title = viewData.item.title

        if (title.isNotEmpty()) {
            title = title[0].titlecase(Locale.ROOT) + title.substring(1)
        }

        // The binding gets a copy carrying the adjusted title, which leaves the item inside
        // viewData unchanged.
        binding.rowItem = viewData.item.copy(
            title = title
        )
        val params = binding.rowTitle.layoutParams as ConstraintLayout.LayoutParams
        // The title is indented by 12 only when a quantity exists and is non-zero: an amount of
        // 2.0 gives 12, while a null quantity object, a null amount or 0.0 gives 0.
        if (viewData.item.quantity?.quantity != 0.0f && viewData.item.quantity?.quantity != null) {
            params.marginStart = 12
        } else {
            params.marginStart = 0
        }

        checkBoxContainer.background =
            checkBoxBackground(checkBoxContainer.context, viewData.item.isChecked)

        if (viewData.item.isChecked) {

            binding.rowTitle.setTextAppearance(R.style.IcaText_Regular_Large)

        } else {
            binding.rowTitle.setTextAppearance(R.style.IcaText_Bold_Large)
        }

        binding.rowTitle.setTextColor(
            titleTextColor(binding.rowTitle.context, viewData.item.isChecked)
        )

        binding.rowQuantityAndAisle.setTextColor(
            quantityTextColor(binding.rowQuantityAndAisle.context, viewData.item.isChecked)
        )

        binding.rowQuantityAndAisle.text =
            Formatters.getFormattedQuantityAndUnit(viewData.item.quantity)
    }

    protected fun bindForegroundClickListener(
        shoppingListId: UUID,
        viewData: ShoppingListItemViewData,
        checkBoxContainer: ConstraintLayout,
        rootLayout: ConstraintLayout,
        rowChecked: CheckBox,
        rowTitle: TextView,
        rowQuantity: TextView,
        callback: ShoppingListItemBase.Callback
    ) {
        // Tapping the check area takes the opposite of the bound item's state, restyles the title,
        // quantity and check box immediately, then reports the new state with the item's id
        // through onItemStrike.
        checkBoxContainer.setOnClickListener { view ->
            // toggle the checked state
            val isChecked = !viewData.item.isChecked

            if (isChecked) {
                rowTitle.setTextAppearance(R.style.IcaText_Regular_Large)
            } else {
                rowTitle.setTextAppearance(R.style.IcaText_Bold_Large)
            }
            rowChecked.isChecked = isChecked

            rowTitle.setTextColor(titleTextColor(rowTitle.context, isChecked))
            rowQuantity.setTextColor(quantityTextColor(rowQuantity.context, isChecked))

            callback.onItemStrike(viewData.item.itemId, isChecked)
        }

        rootLayout.setOnLongClickListener {
            callback.onLongClick(viewBinding)
            // Returning true consumes the long press, so it does not also fire the edit click set
            // below.
            true
        }

        rootLayout.setOnClickListener { view ->
            callback.onEditClick(view, shoppingListId, viewData)
        }
    }

    protected fun titleTextColor(context: Context, isChecked: Boolean): Int {
        return if (isChecked) {
            ContextCompat.getColor(context, R.color.ica_grey_special_dark)
        } else {
            ContextCompat.getColor(context, R.color.ica_grey_dark)
        }
    }

    private fun checkBoxBackground(context: Context, isChecked: Boolean): Drawable? {
        return if (isChecked) {
            ContextCompat.getDrawable(
                context,
                R.drawable.bg_shopping_list_check_box_green
            )
        } else {
            ContextCompat.getDrawable(context, R.drawable.bg_shopping_list_check_box)
        }
    }

    protected fun quantityTextColor(context: Context, isChecked: Boolean): Int {
        return if (isChecked) {
            ContextCompat.getColor(context, R.color.ica_grey_special_dark)
        } else {
            ContextCompat.getColor(context, R.color.ica_grey_dark)
        }
    }

    /**
     * In moving mode the move handle replaces the more icon, and otherwise the more icon replaces
     * it, so only one of the two is made visible.
     */
    protected fun bindIsMoving(isMoving: Boolean, rowMore: ImageView, rowMove: ImageView) {
        if (isMoving) {
            rowMore.setInvisible()
            rowMove.setVisible()
        } else {
            rowMove.setInvisible()
            rowMore.setVisible()
        }
    }

    /**
     * Implemented by the list's host to receive edit taps, check toggles and long presses; the
     * long press receives the row's own binding.
     */
    interface Callback {
        fun onEditClick(view: View, shoppingListId: UUID, data: ShoppingListItemViewData)
        fun onItemStrike(itemId: UUID, isChecked: Boolean)
        fun onLongClick(viewBinding: ViewDataBinding)
    }
}
