/*
 * Builds and shows a modal popup of item actions anchored to a view. show turns each enabled flag
 * into a Data row holding an id, a label and an icon. Disabled rows are dropped, and the rest go
 * to Adapter, which draws them and reports each row's id as its item id. A click dismisses the
 * popup and dispatches on that id to the matching Callback method. Callback methods default to
 * doing nothing, so callers override only the actions they enable.
 */
package se.valsanix.handla.shoppinglists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow

import se.valsanix.handla.R

object ShoppingListItemMenu {
    /**
     * These ids are both the adapter item ids and the keys matched in the click listener, so each
     * must stay distinct.
     */
    private const val DELETE_ID = 0L
    private const val EDIT_ID = 1L
    private const val FIND_ID = 2L
    private const val OFFER_ID = 3L
    private const val DELETE_RECIPE_ID = 4L

    fun show(
        anchor: View,
        width: Int,
        horizontalOffset: Int,
        displayDelete: Boolean,
        displayEdit: Boolean,
        displayFind: Boolean,
        displayAboutOffer: Boolean,
        displayDeleteRecipe: Boolean,
        callback: Callback
    ) {
        val deleteData =
            if (displayDelete) Data(DELETE_ID, R.string.label_shopping_list_remove_item, R.drawable.ic_trash) else null
        val editData =
            if (displayEdit) Data(EDIT_ID, R.string.label_shopping_list_edit_item, R.drawable.ic_edit) else null
        val hittaVaraData =
            if (displayFind) Data(FIND_ID, R.string.label_hitta_vara_in_store, R.drawable.ic_find_item) else null
        val aboutOfferData = if (displayAboutOffer) {
            Data(OFFER_ID, R.string.label_shopping_list_about_offer, R.drawable.ic_offer)
        } else {
            null
        }
        val deleteRecipeData = if (displayDeleteRecipe) {
            Data(DELETE_RECIPE_ID, R.string.label_shopping_list_remove_recipe, R.drawable.ic_trash)
        } else {
            null
        }

        // listOfNotNull keeps the fixed order delete, edit, find, offer, remove recipe and skips
        // disabled rows; with every flag false the popup has no rows.
        val adapter = Adapter(listOfNotNull(deleteData, editData, hittaVaraData, aboutOfferData, deleteRecipeData))

        val window = ListPopupWindow(anchor.context)
        window.setAdapter(adapter)
        window.anchorView = anchor
        window.isModal = true
        window.width = width
        window.horizontalOffset = horizontalOffset
        // The id comes from Adapter.getItemId, so it is the Data id and not the row position: with
        // delete hidden, edit sits at position 0 but still arrives as EDIT_ID.
        window.setOnItemClickListener { _, _, _, id ->
            window.dismiss()
            when (id) {
                DELETE_ID -> callback.onDelete()
                EDIT_ID -> callback.onEdit()
                FIND_ID -> callback.onFind()
                OFFER_ID -> callback.onAboutOffer()
                DELETE_RECIPE_ID -> callback.onDeleteRecipe()
            }
        }
        window.show()
    }

    private class Adapter(val items: List<Data>) : BaseAdapter() {

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): Data = items[position]

        override fun getItemId(position: Int): Long = getItem(position).id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused when given, and title and icon are set on every call so a
            // reused row never shows stale content.
            val view = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shopping_list_popup_action, parent, false)
            val item = getItem(position)
            view.findViewById<TextView>(R.id.title).setText(item.textRes)
            view.findViewById<ImageView>(R.id.icon).setImageResource(item.icon)
            return view
        }
    }

    private class Data(val id: Long, val textRes: Int, val icon: Int)

    interface Callback {
        fun onDelete() {}
        fun onEdit() {}
        fun onFind() {}
        fun onAboutOffer() {}
        fun onDeleteRecipe() {}
    }
}
