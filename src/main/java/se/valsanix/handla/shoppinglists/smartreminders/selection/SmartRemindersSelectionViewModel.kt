/*
 * Turns the smart reminders stream from the repository into selectable rows, tracks which rows the
 * user has checked, and hands the checked rows on as shopping list items. The subscription starts
 * during construction, and each non-empty emission is mapped to rows with fresh random ids that
 * replace the list given to the adapter. Selection methods flip flags on that list in place, then
 * refresh the affected adapter rows and the all-selected and any-selected LiveData. Clearing the
 * ViewModel disposes the subscription.
 */
package se.valsanix.handla.shoppinglists.smartreminders.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import se.valsanix.handla.shoppinglists.ShoppingListItem
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersApi
import se.valsanix.handla.shoppinglists.smartreminders.SmartRemindersRepository
import timber.log.Timber

class SmartRemindersSelectionViewModel @Inject constructor(
    private val smartRemindersRepository: SmartRemindersRepository
) : ViewModel() {

    /**
     * The id is a random UUID made per mapping and is how selectItemWithId finds a row; selected
     * is mutable so toggles change the row in place.
     */
    data class ReminderItem(
        val appGeneratedId: String,
        val articleId: Int,
        val groupId: Int?,
        val groupExpandedId: Int?,
        val itemName: String,
        var selected: Boolean,
        var gtin: String
    )

    val allSelected: MutableLiveData<Boolean> = MutableLiveData()
    val adapter: MutableLiveData<SmartRemindersItemAdapter> = MutableLiveData()
    val hasSelection: MutableLiveData<Boolean> = MutableLiveData()
    val count: MutableLiveData<Int> = MutableLiveData()
    val openShoppingListSelector: MutableLiveData<List<ShoppingListItem>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    private val _adapter = SmartRemindersItemAdapter(this)

    /**
     * A row's index in this list is passed to the adapter as its position, so the order must match
     * what the adapter shows.
     */
    private val itemsList = ArrayList<ReminderItem>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Defaults are set before subscribing, so observers see false, 0 and loading until data
     * arrives.
     */
    init {
        allSelected.value = false
        hasSelection.value = false
        count.value = 0
        isLoading.value = true
        adapter.value = _adapter
        subscribeToSmartReminders()
    }

    fun selectItemWithId(uuid: String) {
        // first throws if no row has this id, for example an id from rows replaced by a later
        // emission.
        val item: ReminderItem = itemsList.first { it.appGeneratedId == uuid }
        item.selected = !item.selected
        updateRowUI(item)
        updateSelectAllCheckbox()
        updateAnySelectedState()
    }

    fun toggleAllSelected() {
        // When every row is selected, the toggle deselects all; otherwise, even with some rows
        // checked, it selects all. The !! relies on init having set the value.
        val value = !allSelected.value!!

        itemsList.forEach {
            it.selected = value
        }

        allSelected.value = value
        _adapter.notifyItemRangeChanged(0, itemsList.size)
        updateAnySelectedState()
    }

    fun onOpenShoppingListSelection() {
        val selectedItems = getSelectedItems()
        openShoppingListSelector.value = selectedItems
    }

    private fun getSelectedItems(): List<ShoppingListItem> {
        val selectedItems = itemsList.filter { it.selected }
        return toShoppingListItems(selectedItems)
    }

    private fun updateSelectAllCheckbox() {
        val anyDeselected = itemsList.firstOrNull { !it.selected }
        // An empty list has no deselected row, so this reports everything selected.
        allSelected.value = anyDeselected == null
    }

    private fun updateRowUI(item: ReminderItem) {
        val index: Int = itemsList.indexOf(item)
        _adapter.notifyItemChanged(index)
        Timber.i("SMART_REMINDERS SmartRemindersSelectionViewModel toggled $index")
    }

    private fun updateAnySelectedState() {
        val anySelected = itemsList.firstOrNull { it.selected }
        hasSelection.value = anySelected != null
    }

    private fun subscribeToSmartReminders() {
        disposables += smartRemindersRepository.reminders
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .map { toReminderItems(it) }
            .subscribe({ smartRemindersApi ->
                run {
                    isLoading.value = false
                    Timber.i("SMART_REMINDERS SmartRemindersSelectionViewModel received ${smartRemindersApi.size}")
                    count.value = smartRemindersApi.size
                    initWithData(smartRemindersApi)
                }
            }, { throwable ->
                run {
                    isLoading.value = false
                    Timber.e(throwable, "Error fetching smart reminders.")
                }
            })
    }

    private fun toReminderItems(smartReminders: List<SmartRemindersApi.Api.SmartReminder>): List<ReminderItem> {
        return smartReminders.map {
            ReminderItem(
                UUID.randomUUID().toString(),
                it.articleId,
                it.articleGroupId,
                it.expandedArticleGroupId,
                it.productName,
                false,
                gtin = it.gtin
            )
        }
    }

    private fun toShoppingListItems(items: List<ReminderItem>): List<ShoppingListItem> {
        return items.map {
            ShoppingListItem.createWith(
                title = it.itemName,
                articleId = it.articleId,
                groupId = it.groupId?.toString(),
                groupIdExtended = it.groupExpandedId?.toString(),
                productEan = it.gtin
            )
        }
    }

    private fun initWithData(list: List<ReminderItem>) {
        // Clearing first means a new emission discards earlier rows and their selection state.
        itemsList.clear()
        itemsList.addAll(list)
        _adapter.items = itemsList
        adapter.value = _adapter
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops further LiveData writes from the stream once the ViewModel is gone.
        disposables.clear()
        _adapter.clear()
    }
}
