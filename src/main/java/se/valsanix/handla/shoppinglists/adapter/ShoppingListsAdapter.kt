/*
 * Shows a mixed RecyclerView list of shopping lists, a list-cap warning, a smart reminder notice,
 * holiday suggestions and a bottom scanner row. Each item's class picks a view type, the view type
 * picks a holder, and binding casts the item back to its class. Selection state lives on the
 * ShoppingList objects in three flags (isMultiSelected, restoreUI, performUiReset). The adapter's
 * helpers set these flags and then notify, and ShoppingListViewHolder.bind reads them and clears
 * the one-shot ones. Together with isEditMode they decide whether a tap toggles or starts a
 * selection.
 */
package se.valsanix.handla.shoppinglists.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSelectShoppingList
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.databinding.ItemNewShoppingListBinding
import se.valsanix.handla.databinding.ItemShoppingListsBottomContentBinding
import se.valsanix.handla.databinding.ItemSmartReminderNoticeBinding
import se.valsanix.handla.databinding.ItemTooManyListsWarningBinding
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.smartreminders.SmartReminderNotice
import se.valsanix.handla.shoppinglists.smartreminders.TooManyListsWarningPuff
import se.valsanix.handla.utils.FlipAnimator

class ShoppingListsAdapter(
    val featureStorage: FeatureStorage,
    val callback: ClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions passed here come either from the bind-time position or from layoutPosition at the
     * moment of the click, depending on the caller.
     */
    interface ClickListener {
        fun onItemClick(shoppingList: ShoppingList)
        fun onMoreMenuClick(shoppingList: ShoppingList, anchor: View, position: Int)
        fun onEditClick(shoppingList: ShoppingList)
        fun onShareClick(shoppingList: ShoppingList)
        fun onDeleteClick(shoppingList: ShoppingList, position: Int)
        fun onMultiSelectClick(shoppingList: ShoppingList, isRestoringUiState: Boolean)
        fun onReminderNoticeClick(position: Int)
        fun onDismissReminderNotice(position: Int)
        fun onViewHolidaySuggestionsClicked(holidaySuggestion: HolidaySuggestion)
        fun onHolidaySuggestionsDismissed(holidaySuggestion: HolidaySuggestion, position: Int)
        fun onStateChanged()
    }

    /**
     * Items are untyped. Each element must be an instance of one of the five classes handled in
     * getItemViewType, or that method throws. updateList replaces the reference, and
     * deleteSelected and tearDown change it in place.
     */
    var lists: MutableList<Any> = arrayListOf()
    var isEditMode = false
    /**
     * This is read once at construction, so a changed cap only shows in warning holders created by
     * a new adapter.
     */
    var maxNumberOfLists: Int = featureStorage.getCapLimitForShoppingLists()

    /**
     * The view type is a layout resource id. The holiday suggestion uses an id resource instead,
     * because its view is a ComposeView built in code rather than inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return when (lists[position]) {
            is TooManyListsWarningPuff -> R.layout.item_too_many_lists_warning
            is SmartReminderNotice -> R.layout.item_smart_reminder_notice
            is ShoppingList -> R.layout.item_new_shopping_list
            is ScannerDescriptionItem -> R.layout.item_shopping_lists_bottom_content
            is HolidaySuggestion -> R.id.holidaySuggestionItemType
            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_new_shopping_list -> {
                val view = ItemNewShoppingListBinding.inflate(inflater, parent, false)
                // The list size at creation time is stored in the holder and later reported to
                // logSelectShoppingList. Binding does not refresh it.
                ShoppingListViewHolder(view, callback, lists.size)
            }
            R.layout.item_too_many_lists_warning -> {
                val view = ItemTooManyListsWarningBinding.inflate(inflater, parent, false)
                TooManyListsWarningViewHolder(view, maxNumberOfLists)
            }

            R.layout.item_smart_reminder_notice -> {
                val view = ItemSmartReminderNoticeBinding.inflate(inflater, parent, false)
                SmartReminderViewHolder(view, callback)
            }

            R.layout.item_shopping_lists_bottom_content -> {
                val view =
                    ItemShoppingListsBottomContentBinding.inflate(inflater, parent, false)
                ScannerDescriptionViewHolder(view)
            }

            R.id.holidaySuggestionItemType -> {
                val holidayView = ComposeView(parent.context)
                HolidaySuggestionViewHolder(holidayView, callback)
            }

            else -> throw NotImplementedError("Type is not implemented")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on the holder class matching the item class through the view type
        // chosen in getItemViewType.
        val item = lists[position]
        when (holder) {
            is TooManyListsWarningViewHolder -> {
                holder.bind()
            }

            is SmartReminderViewHolder -> {
                holder.bind(item as SmartReminderNotice)
            }

            is ShoppingListViewHolder -> {
                holder.bind(item as ShoppingList, position)
            }

            is ScannerDescriptionViewHolder -> {
                holder.bind()
            }

            is HolidaySuggestionViewHolder -> {
                holder.bind(item as HolidaySuggestion)
            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    // Multi select helper methods
    /**
     * Marks every shopping list as selected and returns the indexes of those that were not selected before.
     */
    fun selectAll(): List<Int> {
        // The result holds adapter positions, counting non-list rows too. For example, [notice, A
        // already selected, B] returns [2]. Nothing is notified here.
        val itemsSelectedIndexes = arrayListOf<Int>()
        lists.forEachIndexed { index, data ->
            if (data is ShoppingList) {
                if (!data.isMultiSelected) {
                    itemsSelectedIndexes.add(index)
                }

                data.isMultiSelected = true
            }
        }
        return itemsSelectedIndexes
    }

    /**
     * Clears the selection and restore flags of every shopping list without notifying the adapter.
     */
    fun deSelectAll() {
        // map is used only for its side effects, and the returned list is discarded.
        lists.filterIsInstance<ShoppingList>().map {
            it.restoreUI = false
            it.performUiReset = false
            it.isMultiSelected = false
        }
    }

    fun abortInEditMode() {
        isEditMode = false

        //NOTE: When this runs, no UI updates, user taps, etc, will have occurred
        //so just reset the "selected" object properties to false and toggle the ui components 1 time each.
        val itemsSelectedIndexes = arrayListOf<Int>()
        lists.forEachIndexed { index, data ->
            if (data is ShoppingList) {
                if (data.isMultiSelected) {
                    // This makes the next bind force the unselected look once, after which the
                    // flag is cleared.
                    data.performUiReset = true
                    itemsSelectedIndexes.add(index)
                }

                data.isMultiSelected = false
            }
        }

        // Any exception from notifyItemChanged is swallowed. The flags above are already reset
        // whether or not the rows get redrawn.
        try {
            itemsSelectedIndexes.forEach {
                notifyItemChanged(it)
            }
        } catch (e: Exception) {
        }
    }

    fun deleteSelected() {
        isEditMode = false
        // Selected items are collected first so that no removal happens while lists is being
        // iterated.
        val newList = arrayListOf<ShoppingList>()
        lists.forEach {
            if (it is ShoppingList) {
                if (it.isMultiSelected) {
                    newList.add(it)
                }
                it.isMultiSelected = false
                it.performUiReset = false
                it.restoreUI = false
            }
        }

        newList.forEach {
            // The index is looked up again for each item because every removal shifts later rows.
            // For example, after removing position 1, the item that was at 3 is now at 2.
            val index = lists.indexOf(it)
            lists.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun isInEditMode(): Boolean {
        return this.isEditMode
    }

    fun setIsInEditMode() {
        this.isEditMode = true
    }

    /**
     * Saved items match current ones by listId, not by identity, so objects kept from an earlier
     * adapter state still restore.
     */
    fun restoreMultiSelect(tempMultiSaved: List<Any>) {
        // For every passed in item: check to see if it is in our recycler view adapter
        //  that we are currently bound to. If so mark it as desired in current
        val savedLists = tempMultiSaved.filterIsInstance<ShoppingList>()
        savedLists.forEach { recyclerViewItem ->
            lists.filterIsInstance<ShoppingList>().forEach { adapterItem ->
                if (adapterItem.listId == recyclerViewItem.listId) {
                    adapterItem.restoreUI = true
                    adapterItem.performUiReset = false
                    adapterItem.isMultiSelected = true
                }
            }
        }

        // The whole set is redrawn only when something was passed in. That redraw lets bind
        // consume the restoreUI flags set above.
        if (tempMultiSaved.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun updateList(updatedList: MutableList<Any>) {
        // != compares the lists element by element. Nothing is notified here, so the caller must
        // trigger the redraw.
        if (updatedList != lists) {
            lists = updatedList
        }
    }

    fun tearDown() {
        lists.clear()
        isEditMode = false
        super.notifyDataSetChanged()
    }

    inner class ShoppingListViewHolder(
        private val viewBinding: ItemNewShoppingListBinding,
        private val callback: ClickListener,
        private val size: Int,
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Visuals are first reset to unselected, then the restore, reset and selected steps run in
         * order, so a later step overrides an earlier one. An item left with isMultiSelected true
         * ends up shown as selected.
         */
        fun bind(item: ShoppingList, position: Int) {
            viewBinding.setShoppingList(item)
            viewBinding.shoppingListIcon.alpha = 1F
            viewBinding.selected.alpha = 0F
            viewBinding.setIsSelected(false)

            if (item.restoreUI) {
                handleRestore(item)
                // This is cleared only after handleRestore, which reads restoreUI as still true
                // while it runs.
                item.restoreUI = false
            }

            if (item.performUiReset) {
                item.performUiReset = false
                viewBinding.setIsSelected(false)
                viewBinding.shoppingListIcon.alpha = 1F
                viewBinding.selected.alpha = 0F
            }

            if (item.isMultiSelected) {
                item.performUiReset = false
                viewBinding.setIsSelected(true)
                viewBinding.shoppingListIcon.alpha = 0F
                viewBinding.selected.alpha = 1F
            }

            viewBinding.shoppingListIcon.setOnClickListener {
                handleMultiSelect(item)
            }

            // position is the value captured at bind time, whereas the menu and delete handlers
            // read layoutPosition when clicked.
            viewBinding.enterShoppingListClicker.setOnClickListener {
                logSelectShoppingList(
                    listId = item.listId,
                    name = item.title,
                    indexOf = position,
                    size = size
                )
                callback.onItemClick(item)
            }

            viewBinding.enterShoppingListClicker.setOnLongClickListener {
                handleMultiSelect(item)
                return@setOnLongClickListener true
            }

            viewBinding.moreMenu.setOnClickListener {
                callback.onMoreMenuClick(item, viewBinding.moreMenu, layoutPosition)
            }

            viewBinding.deleteItem.setOnClickListener {
                callback.onDeleteClick(item, layoutPosition)
            }
        }

        /**
         * restoreUI is still true here, so in edit mode the toggle is skipped and the saved
         * selection is kept. Outside edit mode the item is forced to selected. The callback then
         * receives true for isRestoringUiState.
         */
        private fun handleRestore(item: ShoppingList) {
            //set multiSelectState
            //modify isSelected state
            //set itemMultiSelectIcon
            if (isInEditMode()) {
                viewBinding.selected.alpha = 0F
                if (!item.restoreUI) {
                    item.isMultiSelected = !item.isMultiSelected
                }
            } else {
                item.isMultiSelected = true
                viewBinding.selected.alpha = 1F
            }

            viewBinding.setIsSelected(item.isMultiSelected)

            callback.onMultiSelectClick(item, item.restoreUI)
        }

        /**
         * Outside edit mode, a tap on the icon or a long press always selects. In edit mode it
         * toggles, unless a restore is pending.
         */
        private fun handleMultiSelect(item: ShoppingList) {
            if (isInEditMode()) {
                if (!item.restoreUI) {
                    item.isMultiSelected = !item.isMultiSelected
                }
            } else {
                item.isMultiSelected = true
            }

            viewBinding.setIsSelected(item.isMultiSelected)

            // && binds tighter than ||. The flip runs only when the visible face disagrees with
            // the new state: selected while the check face is hidden, or unselected while the icon
            // face is hidden.
            if (item.isMultiSelected && viewBinding.selected.alpha == 0F || !item.isMultiSelected && viewBinding.shoppingListIcon.alpha == 0F) {
                FlipAnimator.flipView(
                    viewBinding.rootLayout.context,
                    viewBinding.shoppingListIcon,
                    viewBinding.selected,
                    item.isMultiSelected
                )
            }

            callback.onMultiSelectClick(item, item.restoreUI)
        }
    }

    class TooManyListsWarningViewHolder(
        private val viewBinding: ItemTooManyListsWarningBinding,
        private val maxNumberOfLists: Int,
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind() {
            // The warning text is filled with the cap stored when this holder was created.
            viewBinding.errorDescription.text = viewBinding.root.context
                .getString(R.string.too_many_lists_message, maxNumberOfLists)
        }
    }

    class SmartReminderViewHolder(
        private val viewBinding: ItemSmartReminderNoticeBinding,
        private val callback: ClickListener,
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The template is read once from the freshly inflated text, before any bind overwrites it.
         * This way a recycled holder still finds the COUNT placeholder.
         */
        private val countTemplate = viewBinding.noticeMessage.text.toString()

        fun bind(item: SmartReminderNotice) {
            // For example, a template "COUNT new reminders" with count 3 becomes "3 new
            // reminders".
            val replaced = countTemplate.replace("COUNT", "${item.count}")
            viewBinding.noticeMessage.text = replaced

            viewBinding.dismissIcon.setOnClickListener {
                callback.onDismissReminderNotice(layoutPosition)
            }

            viewBinding.itemSmartReminderLayout.setOnClickListener {
                callback.onReminderNoticeClick(layoutPosition)
            }
        }
    }

    class ScannerDescriptionViewHolder(viewBinding: ItemShoppingListsBottomContentBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The content is static and comes from the layout, so there is nothing to bind.
         */
        fun bind() {

        }
    }

    /**
     * This is a marker with no state. An instance placed in lists makes the bottom scanner row
     * appear.
     */
    class ScannerDescriptionItem

    companion object {
        private const val TAG = "SHOPPING_LIST"
    }
}
