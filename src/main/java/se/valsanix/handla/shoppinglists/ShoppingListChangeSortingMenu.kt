/*
 * Shows an anchored modal dropdown of sorting stores and reports the picked store back through a
 * Callback. show builds a list adapter over the given stores, opens a ListPopupWindow with it, and
 * returns a function that swaps in a new store list for the open popup. On a row click the popup
 * is dismissed first, then onClick receives the store and onDismiss follows.
 */
package se.valsanix.handla.shoppinglists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted

object ShoppingListChangeSortingMenu {
    fun show(
        anchor: View,
        width: Int,
        items: List<ShoppingListSorted.SortingStore>,
        callback: Callback
    ): (List<ShoppingListSorted.SortingStore>) -> Unit {
        // Keeps the stores in a mutable field so the returned updater can replace them after the
        // popup is shown.
        val adapter = object : BaseAdapter() {
            var item: List<ShoppingListSorted.SortingStore> = emptyList()

            override fun getCount() = item.size

            override fun getItem(position: Int) = item[position]

            // Row ids come from storeId, so two entries with the same store id share an id.
            override fun getItemId(position: Int) = item[position].storeId.toLong()

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // Reuses the recycled row view when one is passed in, and inflates the layout only
                // otherwise.
                val view =
                    convertView ?: LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shopping_list_popup_change_sorting, parent, false)
                val storeInfo = getItem(position)
                with(view) {
                    // Nearby entries get a fixed label instead of their store name.
                    when (storeInfo) {
                        is ShoppingListSorted.SortingStore.Nearby ->
                            findViewById<TextView>(R.id.title).text =
                                "Din närmaste butik" // TODO: Fix hard coded string
                        else ->
                            findViewById<TextView>(R.id.title).text = storeInfo.storeName
                    }
                }
                return view
            }
        }.apply { item = items }
        val popup = ListPopupWindow(anchor.context).apply {
            setAdapter(adapter)
            anchorView = anchor
            isModal = true
            setWidth(width)
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                callback.onClick(adapter.getItem(position))
                callback.onDismiss()
            }
            show()
        }

        // Each call replaces the whole list rather than merging, then notifies the adapter so the
        // rows are redrawn.
        return fun(items: List<ShoppingListSorted.SortingStore>) {
            adapter.item = items
            adapter.notifyDataSetChanged()
        }
    }


    interface Callback {
        fun onClick(store: ShoppingListSorted.SortingStore)
        fun onDismiss()
    }
}
