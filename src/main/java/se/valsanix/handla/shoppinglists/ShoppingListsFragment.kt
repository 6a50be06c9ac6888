/*
 * Shows the user's shopping lists in a RecyclerView and handles creating, renaming, deleting,
 * sharing and multi-selecting them. The same adapter list also holds holiday suggestion cards, a
 * smart reminder notice, a too-many-lists warning and a scanner description row. The view model is
 * scoped to the parent fragment, so its LiveData and its multi-selection outlive this fragment's
 * view. Emissions of the shopping list LiveData rebuild the rows in displayItems and re-run the
 * reminder and suggestion lookups; pull-to-refresh re-runs those lookups too. The selection count
 * from the view model drives the adapter's edit mode and a contextual ActionMode, and onPause and
 * onResume carry that selection across leaving and returning.
 */
package se.valsanix.handla.shoppinglists

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ActionMode
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.NewRelic
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logHolidayListHide
import se.valsanix.handla.analytics.logHolidayListSelect
import se.valsanix.handla.analytics.logShareShoppingListReadMore
import se.valsanix.handla.analytics.logShareShoppingListString
import se.valsanix.handla.analytics.logShopOnline
import se.valsanix.handla.analytics.logSmartReminderNoticeOpened
import se.valsanix.handla.analytics.logSmartReminderNoticeShown
import se.valsanix.handla.analytics.logSmartReminderSettings
import se.valsanix.handla.analytics.logSmartReminderSuppressOneWeek
import se.valsanix.handla.analytics.logSmartRemindersNoticeCancel
import se.valsanix.handla.analytics.logSmartRemindersRevertHide
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.databinding.DialogSingleEditTextItemBinding
import se.valsanix.handla.databinding.FragmentShoppingListsBinding
import se.valsanix.handla.databinding.ItemNewShoppingListBinding
import se.valsanix.handla.databinding.ShareShoppingListBottomSheetBinding
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.observeOnce
import se.valsanix.handla.extensions.setGone
import se.valsanix.handla.extensions.setVisible
import se.valsanix.handla.extensions.showErrorSnackBar
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.adapter.ShoppingListsAdapter
import se.valsanix.handla.shoppinglists.eshopping.EShoppingListBottomSheet
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestion
import se.valsanix.handla.shoppinglists.holidaysuggestions.HolidaySuggestionsFragment
import se.valsanix.handla.shoppinglists.holidaysuggestions.disableHolidaySuggestions
import se.valsanix.handla.shoppinglists.holidaysuggestions.isHolidaySuggestionsEnabled
import se.valsanix.handla.shoppinglists.smartreminders.SmartReminderNotice
import se.valsanix.handla.shoppinglists.smartreminders.TooManyListsWarningPuff
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersItemSelectionSheet
import se.valsanix.handla.shoppinglists.touch.ShoppingListSwipeTouchCallback
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel
import se.valsanix.handla.utils.createUrlDefaultParams
import timber.log.Timber

@AndroidEntryPoint
class ShoppingListsFragment : Hilt_ShoppingListsFragment() {

    /**
     * Holds the latest snackbar shown from this fragment's deletion and reminder flows, so onPause
     * can dismiss it.
     */
    internal var snackBar: Snackbar? = null
    lateinit var binding: FragmentShoppingListsBinding
    override fun getScreenName(): String = "inköpslistor"

    /**
     * The owner is the parent fragment, so this fragment must be hosted inside another fragment,
     * and the same view model instance is shared with that parent.
     */
    val shoppingListViewModel by viewModels<ShoppingListsViewModel>(
            ownerProducer = { requireParentFragment() })
    /**
     * Holds the share subscriptions; onDestroyView clears it so results don't reach a destroyed
     * view, and clear keeps it reusable when the view is created again.
     */
    val disposables = CompositeDisposable()
    /**
     * A single instance is appended after the shopping lists on every rebuild in displayItems,
     * instead of creating a new row object each time.
     */
    private val scannerDescriptionItem = ShoppingListsAdapter.ScannerDescriptionItem()
    private lateinit var adapter: ShoppingListsAdapter
    /**
     * Non-null only while the contextual bar is showing; the selection count observer checks it
     * when deciding whether to start a new one.
     */
    private var actionMode: ActionMode? = null
    private lateinit var touchCallback: ShoppingListSwipeTouchCallback
    /**
     * First ShoppingList of the previous emission; displayItems compares it with the new first
     * list to decide whether to scroll back to the top.
     */
    private var firstItem: ShoppingList? = null

    @Inject
    lateinit var shoppingListSyncJob: ShoppingListSyncJob

    @Inject
    @Named("UserPreferences")
    lateinit var userPrefs: SharedPreferences

    @Inject
    lateinit var featureStorage: FeatureStorage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so any method touching it before this line throws.
        binding = FragmentShoppingListsBinding.inflate(inflater, container, false)
        binding.viewModel = shoppingListViewModel
        // Registered on the fragment lifecycle rather than the view's; when the view is recreated
        // this runs again, and LifecycleRegistry ignores an observer that is already added.
        lifecycle.addObserver(shoppingListSyncJob)

        // The adapter is created for each view, and its click callbacks all route into the dialogs
        // and navigation in this fragment.
        adapter = ShoppingListsAdapter(
            featureStorage = featureStorage,
            callback = object : ShoppingListsAdapter.ClickListener {
                override fun onItemClick(shoppingList: ShoppingList) {
                    // Records whether a selection exists before leaving, so the selection can be
                    // put back by restoreMultiSelection when the user comes back.
                    shoppingListViewModel.shouldRestoreMultiSelected = !shoppingListViewModel.getMultiSelected().isEmpty()
                    navigateToSelectedShoppingList(shoppingList)
                }

                override fun onEditClick(shoppingList: ShoppingList) {
                    showEditShoppingListDialog(shoppingList)
                }

                override fun onDeleteClick(shoppingList: ShoppingList, position: Int) {
                    showDeleteListDialog(shoppingList, position)
                }

                override fun onMultiSelectClick(shoppingList: ShoppingList, isRestoringUiState: Boolean) {
                    // When the adapter rebinds a restored selection it reports the click with
                    // isRestoringUiState set; toggling then would flip the restored selection off
                    // again.
                    if (!isRestoringUiState) {
                        shoppingListViewModel.toggleMultiSelectDelete(shoppingList)
                    }
                }

                override fun onShareClick(shoppingList: ShoppingList) {
                    shareShoppingList(shoppingList)
                }

                override fun onMoreMenuClick(shoppingList: ShoppingList, anchor: View, position: Int) {
                    showMoreMenu(shoppingList, anchor, position)
                }

                override fun onViewHolidaySuggestionsClicked(holidaySuggestion: HolidaySuggestion) {
                    // The tag lookup finds a sheet that is already shown, so a fast double tap
                    // does not stack a second one.
                    if (parentFragmentManager.findFragmentByTag(HolidaySuggestionsFragment.TAG) == null) {
                        logHolidayListSelect(getScreenName(), holidaySuggestion.title)
                        val fragment = HolidaySuggestionsFragment.newInstance(holidaySuggestion.id, holidaySuggestion.title)
                        // Each sheet gets a callback built for its own suggestion, so the dismiss
                        // handling knows which suggestion was opened.
                        fragment.setDismissCallback(holidaySuggestionListCallback(holidaySuggestion))
                        fragment.show(parentFragmentManager, HolidaySuggestionsFragment.TAG)
                    }
                }

                override fun onHolidaySuggestionsDismissed(holidaySuggestion: HolidaySuggestion, position: Int) {
                    val title = holidaySuggestion.title
                    showHolidaySuggestionRemovalAlert({
                        logHolidayListHide(getScreenName(), holidaySuggestion.title)
                        // Once disabled in the preferences, this suggestion id fails the
                        // isHolidaySuggestionsEnabled filter in later observeHolidaySuggestions
                        // runs.
                        userPrefs.disableHolidaySuggestions(holidaySuggestion.id)
                        // The position was taken when the card was dismissed; the list can change
                        // while the alert is open, so an out-of-range position is skipped instead
                        // of throwing.
                        if (position >= 0 && position < adapter.lists.size) {
                            adapter.lists.removeAt(position)
                            adapter.notifyItemRemoved(position)
                        }
                    }, title)
                }

                override fun onStateChanged() {
                }

                override fun onDismissReminderNotice(position: Int) {
                    showSmartRemindersDismissDialog(position)
                }

                override fun onReminderNoticeClick(position: Int) {
                    Timber.d("SMART-REMINDER onReminderNoticeClick()")
                    logSmartReminderNoticeOpened()
                    // The notice row's position is handed to the selection sheet's dismiss
                    // listener together with this fragment.
                    addSuggestedItemsToShoppingList(position)
                }
            }
        )

        return binding.root
    }

    /**
     * Builds a new dismiss callback tied to the given suggestion and this fragment.
     */
    private fun holidaySuggestionListCallback(holidaySuggestion: HolidaySuggestion) = HolidaySuggestionListDismissCallback(holidaySuggestion, this)

    /**
     * Like the helper above, each call builds a new callback holding this fragment and the
     * suggestion.
     */
    internal fun addToShoppingListCallback(holidaySuggestion: HolidaySuggestion) = AddToShoppingListDismissCallback(this, holidaySuggestion)

    /**
     * Builds a callback holding this fragment and the list the suggestion items went into.
     */
    internal fun holidaySuggestionFeedbackCallback(chosenShoppingList: ShoppingList) = HolidaySuggestionFeedbackDismissCallback(this, chosenShoppingList)

    /**
     * The snackbar action opens the details screen of the list the items were added to.
     */
    internal fun showItemsAddedToShoppingListSnackBar(chosenShoppingList: ShoppingList) {
        binding.snackBarCoordinator.showPositiveSnackBar(
            requireContext(),
            getString(R.string.added_to_shopping_list_snackbar_text),
            getString(R.string.confirmation_to_list),
            onClickListener = { navigateToSelectedShoppingList(chosenShoppingList) }
        )
    }

    /**
     * The suggestion title is lowercased with the default locale for both the title and the
     * message, so a title such as "Jul" reads "jul" inside the sentence.
     */
    private fun showHolidaySuggestionRemovalAlert(onRemove: () -> Unit, title: String) {
        MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog)).apply {
            setTitle(getString(R.string.remove_suggestion_alert_title, title.lowercase(Locale.getDefault())))
            setMessage(getString(R.string.remove_suggestion_alert_text, title.lowercase(Locale.getDefault())))
            setPositiveButton(getString(R.string.label_delete)) { _, _ -> onRemove() }
            setNegativeButton(R.string.label_cancel, null)
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the spinner colour of the pull-to-refresh layout.
        binding.refreshShoppingList.setColorSchemeResources(
            R.color.swipe_list_background
        )

        // The refresh spinner follows the view model's loading flag, so it also stops after a sync
        // started elsewhere.
        shoppingListViewModel.isLoadingList().observe(viewLifecycleOwner) {
            binding.refreshShoppingList.isRefreshing = it
        }
        // A pull re-syncs the lists and asks for reminders and suggestions again; both lookups
        // also re-run on every list emission below.
        binding.refreshShoppingList.setOnRefreshListener {
            shoppingListViewModel.syncShoppingList()
            initSmartReminders()
            observeHolidaySuggestions()
        }

        // Keeps edit mode in step with the view model's selection count. For example, with 5
        // lists, the first selection gives a count of 1 while not in edit mode, so edit mode
        // starts, the bar opens titled "1 av 5" and its first item reads select-all. Deselecting
        // back to 0 finishes the bar and shows the create button again.
        shoppingListViewModel.numberOfMultiSelects.observe(viewLifecycleOwner) {
            if (adapter.isInEditMode() && it == 0) {
                actionMode?.finish()
                actionMode = null
            } else if (!adapter.isInEditMode() && it > 0) {
                adapter.setIsInEditMode()
                actionMode = activity?.startActionMode(actionModeCallback)
                view.isSelected = true
            }
            if (it == 0) {
                binding.addShoppingRoot.visibility = View.VISIBLE
            } else {
                binding.addShoppingRoot.visibility = View.GONE
            }
            // Swipe-to-delete is turned off during multi-select. The observer only runs once the
            // view lifecycle is started, which is after touchCallback is assigned further down in
            // this method.
            touchCallback.enabled = !adapter.isInEditMode()
            // Counts shopping lists from the LiveData, not adapter rows, so notices and suggestion
            // cards are not part of the "x av y" total.
            val numbersOfItems = shoppingListViewModel.shoppingListsLiveData().value?.size ?: 0
            if (it > 0) {
                // The status bar turns light grey while items are selected and back to white at
                // zero; both changes are posted to the root view with a short delay.
                if (actionMode != null) {
                    context?.let { context ->
                        binding.root.postDelayed({
                            activity?.window?.statusBarColor =
                                ContextCompat.getColor(context, R.color.ica_grey_lightest)
                        }, 110L)
                    }
                }
                actionMode?.title = "$it av $numbersOfItems"
            } else {
                context?.let { context ->
                    binding.root.postDelayed({
                        activity?.window?.statusBarColor = ContextCompat.getColor(context, R.color.ica_white)
                    }, 100L)
                }
            }
            // The first item of menu_multiselect gets its title from this toggle: with 5 of 5
            // selected it offers deselect-all, with any other count it offers select-all.
            actionMode?.menu?.getItem(0)?.title =
                if (it != numbersOfItems) {
                    resources.getString(R.string.multi_select_all_label)
                } else {
                    resources.getString(R.string.multi_deselect_all)
                }
        }

        // Loading is started before the list observer is added; LiveData hands the latest value to
        // an observer when it is added, so nothing is lost by this order.
        shoppingListViewModel.loadShoppingLists()
        binding.shoppingLists.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding.shoppingLists.adapter = adapter
        touchCallback = object : ShoppingListSwipeTouchCallback() {
            override fun getRightBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? = viewHolder.itemView.findViewById(R.id.delete_background_layout)

            override fun getForegroundLayout(viewHolder: RecyclerView.ViewHolder): View? = viewHolder.itemView.findViewById(R.id.foreground_layout)

            // Only rows bound with ItemNewShoppingListBinding carry a ShoppingList; for any other
            // row type shoppingList is null and no dialog opens.
            override fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder, position: Int) {
                DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView)?.let {
                    val shoppingList = if (it is ItemNewShoppingListBinding) {
                        it.shoppingList
                    } else {
                        null
                    }
                    // The delete dialog redraws this position if the user cancels, which brings
                    // the swiped row back.
                    shoppingList?.let { showDeleteListDialog(shoppingList, position) }
                }
            }

            override fun getLeftBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? = null

            override fun onSwipeRight(viewHolder: RecyclerView.ViewHolder) {
            }
        }
        // Attaching the helper connects the swipe callback to the RecyclerView's touch events.
        val itemTouchHelper = ItemTouchHelper(touchCallback as ItemTouchHelper.Callback)
        itemTouchHelper.attachToRecyclerView(binding.shoppingLists)

        // Every emission rebuilds the rows, then asks again for the smart reminder notice and
        // holiday suggestions, since displayItems builds its rows without suggestion cards.
        shoppingListViewModel.shoppingListsLiveData().observe(viewLifecycleOwner, Observer {
            Timber.d("SHOPPING_LIST Got ${it.size} shopping lists!")
            displayItems(it)
            initSmartReminders()
            observeHolidaySuggestions()
        })

        binding.buttonCreateNewShoppingList.setOnClickListener {
            showCreateShoppingListDialog()
        }
    }

    /**
     * The restore flag is set before actionMode.finish(), so onDestroyActionMode sees it and keeps
     * the selection in the view model for onResume.
     */
    override fun onPause() {
        super.onPause()
        snackBar?.dismiss()
        shoppingListViewModel.deleteShoppingLists()
        shoppingListViewModel.shouldRestoreMultiSelected = true
        actionMode?.finish()
    }

    override fun onResume() {
        super.onResume()
        // After deleteShoppingLists, a selection kept by onPause is put back on the adapter.
        shoppingListViewModel.deleteShoppingLists()
        restoreMultiSelection()
    }

    /**
     * Runs at most once per raised flag: the flag is cleared first, so the extra call at the end
     * of displayItems does nothing until onPause or a click raises it again.
     */
    private fun restoreMultiSelection() {
        if (!shoppingListViewModel.shouldRestoreMultiSelected) {
            return
        }
        shoppingListViewModel.shouldRestoreMultiSelected = false
        val restoredMultiSelection = shoppingListViewModel.getMultiSelected()
        // The adapter gets the saved selection before edit mode starts, so rows bind as selected.
        adapter.restoreMultiSelect(restoredMultiSelection)
        if (!adapter.isInEditMode() && restoredMultiSelection.isNotEmpty()) {
            adapter.setIsInEditMode()
            actionMode = activity?.startActionMode(actionModeCallback)
            // The bar title here is the bare count, for example "3", until the count observer sets
            // its "x av y" form.
            actionMode?.title = restoredMultiSelection.size.toString()
            view?.isSelected = true
        }
        // Tells the view model the restore is done, after the adapter and the bar are set up.
        shoppingListViewModel.notifyRestoredMultiSelect()
    }

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_multiselect, menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                // Opens the confirmation dialog; the bar only closes if the user confirms there.
                R.id.delete_all -> {
                    showDeleteShoppingListsDialog()
                    true
                }
                R.id.select_all -> {
                    // Toggles the whole selection. When all are selected, both the view model and
                    // the adapter are cleared and every row is redrawn; otherwise only the
                    // positions that selectAll returns are redrawn.
                    if (shoppingListViewModel.isAllMultiSelected()) {
                        shoppingListViewModel.clearMultiSelect()
                        adapter.deSelectAll()
                        adapter.notifyItemRangeChanged(0, adapter.lists.size)
                    } else {
                        shoppingListViewModel.multiSelectAll()
                        adapter.selectAll().forEach {
                            adapter.notifyItemChanged(it)
                        }
                    }
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // This runs both when the user closes the bar and after finish(). Clearing actionMode
            // lets the observer start a new one on the next selection.
            // A selection kept for restoring on resume is left in the view model.
            adapter.abortInEditMode()
            if (!shoppingListViewModel.shouldRestoreMultiSelected) {
                shoppingListViewModel.clearMultiSelect()
            }
            actionMode?.finish()
            actionMode = null
        }

        // Returning false tells the framework the menu was not changed, so it is not redrawn.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
    }

    /**
     * Runs only with a context. The count is read before anything is deleted, so both the
     * confirmation plural and the analytics event use the count the user saw.
     */
    private fun showDeleteShoppingListsDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            val numberToDelete = shoppingListViewModel.numberOfMultiSelects.value ?: 0
            builder.setMessage(
                resources.getQuantityString(R.plurals.multi_select_confirm_title, numberToDelete, numberToDelete)
            )
            builder.setPositiveButton(getString(R.string.label_ok)) { _, _ ->
                adapter.deleteSelected()
                // The snackbar uses the count returned by the view model's deletion, not the count
                // shown in the dialog.
                val numberDeleted = shoppingListViewModel.deleteMultipleShoppingLists()
                actionMode?.finish()
                showDeletionCompleteSnackBar(numberDeleted)
                // A user counts as capped when the rows still contain the warning puff that
                // displayItems adds above the list cap; only then is the deletion count sent to
                // New Relic as a custom event.
                val isCappedUser = adapter.lists.filterIsInstance<TooManyListsWarningPuff>().firstOrNull()
                if (isCappedUser != null) {
                    NewRelic.recordCustomEvent(
                        "AppClientEvent",
                        hashMapOf<String, Any>("numberOfShoppingListsDeleted" to numberToDelete)
                    )
                    Timber.d("NEWRELIC_ logged shopping list deletion event for triggered user")
                }
            }
            builder.setNegativeButton(getString(R.string.label_cancel)) { _, _ -> }
            builder.show()
        }
    }

    /**
     * The plural resource gets the number twice: once to pick the plural form and once to fill the
     * text.
     */
    private fun showDeletionCompleteSnackBar(numberOfDeleted: Int) {
        snackBar = binding.snackBarCoordinator.showPositiveSnackBar(
            binding.root.context,
            resources.getQuantityString(R.plurals.multi_select_deletion_confirmation, numberOfDeleted, numberOfDeleted)
        )
    }

    /**
     * onDestroy can run without onCreateView ever having run, so the lateinit adapter is checked
     * first.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::adapter.isInitialized) {
            adapter.tearDown()
        }
    }

    /**
     * Any earlier observer is removed first, so repeated refreshes do not stack handlers on the
     * suggestions LiveData.
     */
    private fun observeHolidaySuggestions() {
        shoppingListViewModel.run {
            holidaySuggestionsLiveData.removeObservers(viewLifecycleOwner)
            // Suggestion cards that are no longer valid or no longer in the new result are dropped
            // from the rows.
            holidaySuggestionsLiveData.observeOnce(viewLifecycleOwner) { holidaySuggestions ->
                adapter.lists.removeIf { it is HolidaySuggestion && (!it.isValid() || !holidaySuggestions.map { suggestion -> suggestion.id }.contains(it.id)) }

                // Only valid suggestions that the user has not hidden through the removal alert
                // are added.
                val currentValidSuggestions = holidaySuggestions.filter {
                    userPrefs.isHolidaySuggestionsEnabled(it.id) && it.isValid()
                }

                currentValidSuggestions.forEach {
                    if (!adapter.lists.contains(it)) {
                        // Each missing suggestion is inserted at index 0, so the last one ends up
                        // on top: new suggestions A then B appear as B, A above the lists.
                        val lastIndex = 0
                        adapter.lists.add(lastIndex, it)
                        adapter.notifyItemInserted(lastIndex)
                        binding.shoppingLists.scrollToPosition(lastIndex)
                    }
                }
            }
            // Asked for after the observer is in place, so the result is handled by it.
            getHolidaySuggestions()
        }
    }

    /**
     * Does nothing unless the user has opted in. Otherwise it swaps in a fresh observer and then
     * subscribes, so the notice is checked against the latest reminder list.
     */
    private fun initSmartReminders() {
        if (shoppingListViewModel.hasOptedIn().not()) {
            Timber.d("SMART_REMINDERS User has not opted in. Nothing to do.")
            return
        }
        shoppingListViewModel.run {
            smartRemindersLiveData.removeObservers(viewLifecycleOwner)
            smartRemindersLiveData.observeOnce(viewLifecycleOwner) { list ->
                showSmartReminderNotice(list.size)
            }
            subscribeToSmartReminders()
        }
    }

    /**
     * Returns the reminder count saved when the notice was shown, or 0 when none is saved or there
     * is no context; displayItems treats any value above 0 as a notice to keep.
     */
    private fun isShowingSmartReminderNotice(): Int {
        return context?.let {
            PreferenceManager.getDefaultSharedPreferences(it).getInt(SMART_REMINDER_NOTICE_SHOWING, 0)
        } ?: 0
    }

    /**
     * Clearing the key means later rebuilds in displayItems stop re-adding the notice.
     */
    private fun removeShowingSmartReminderNoticePrefs() {
        context?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                .edit()
                .remove(SMART_REMINDER_NOTICE_SHOWING)
                .apply()
        }
    }

    /**
     * Three outcomes: hide the notice for now, cancel, or opt out of smart reminders. Both hide
     * and opt-out remove the notice at this position and show a snackbar with undo.
     */
    private fun showSmartRemindersDismissDialog(position: Int) {
        MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog)).apply {
            setTitle(getString(R.string.smart_reminders_dismiss_title))
            setPositiveButton(getString(R.string.smart_reminders_dismiss_hide_week)) { _, _ ->
                removeSmartReminderNotice(position)
                smartRemindersDismissSnackBar(1)
                logSmartReminderSuppressOneWeek()
            }
            setNeutralButton(R.string.label_cancel) { _, _ -> logSmartRemindersNoticeCancel() }
            setNegativeButton(R.string.smart_reminders_dismiss_disable) { _, _ ->
                removeSmartReminderNotice(position)
                shoppingListViewModel.toggleOptIn(false)
                smartRemindersDismissSnackBar(0)
                logSmartReminderSettings(false)
            }
            show()
        }
    }

    /**
     * type 0 means the user opted out; any other value means the notice was hidden. Undo resets
     * the read date in both cases and, for opt-out, also opts back in before rebuilding the
     * notice.
     */
    private fun smartRemindersDismissSnackBar(type: Int) {
        val textId =
            if (type == 0) {
                R.string.smart_reminders_dismiss_disable_done
            } else {
                R.string.smart_reminders_dismiss_hide_week_done
            }

        snackBar = binding.snackBarCoordinator.showPositiveSnackBar(
            binding.root.context,
            getString(textId),
            getString(R.string.label_undo),
            onClickListener = {
                if (type == 0) {
                    shoppingListViewModel.resetLastUserReadDate()
                    shoppingListViewModel.toggleOptIn(true)
                    initSmartReminders()
                    logSmartReminderSettings(true)
                } else {
                    shoppingListViewModel.resetLastUserReadDate()
                    initSmartReminders()
                    logSmartRemindersRevertHide()
                }
            }
        )
    }

    /**
     * No notice is shown when there are no reminders, when the view model says it is not yet time,
     * or when a notice is already among the rows.
     */
    private fun showSmartReminderNotice(size: Int) {
        if (size == 0) {
            return
        }
        if (!shoppingListViewModel.isItTimeToShowSmartReminderNotice()) {
            Timber.i("SMART_REMINDERS Maybe not time yet to show reminders...")
            return
        }
        val hasReminderNoticeInAdapter = adapter.lists.filterIsInstance<SmartReminderNotice>().firstOrNull()
        if (hasReminderNoticeInAdapter == null) {
            val reminderNotice = SmartReminderNotice(count = size)
            adapter.lists.add(0, reminderNotice)
            adapter.notifyItemInserted(0)
            logSmartReminderNoticeShown()
            // Saving the count lets displayItems put the notice back with the same count when the
            // rows are rebuilt.
            context?.let {
                PreferenceManager.getDefaultSharedPreferences(it)
                    .edit()
                    .putInt(SMART_REMINDER_NOTICE_SHOWING, size)
                    .apply()
            }
            binding.shoppingLists.scrollToPosition(0)
        }
    }

    /**
     * Marks the reminders as read and clears the saved count before removing the row. Only an
     * empty row list is checked; the position itself is used as given.
     */
    internal fun removeSmartReminderNotice(position: Int) {
        shoppingListViewModel.setLastUserReadDate()
        removeShowingSmartReminderNoticePrefs()
        if (adapter.lists.isEmpty()) return
        adapter.lists.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    private fun addSuggestedItemsToShoppingList(position: Int) {
        val fragment = SmartRemindersItemSelectionSheet.newInstance()
        fragment.show(childFragmentManager, SmartRemindersItemSelectionSheet.TAG)
        // The listener is set right after show; it gets this fragment and the notice position.
        fragment.setDialogDismissListener(SuggestedItemsSelectionListener(this, position))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending share work is dropped with the view, since its callbacks touch binding and the
        // sheet.
        disposables.clear()
    }

    /**
     * Builds the rows in order: the shopping lists, the scanner row if any list exists, the notice
     * at index 0 if a count is saved, and the warning puff at index 0 when a capped user has more
     * lists than the cap. For example, with a cap of 10, 12 lists and a saved count of 3, the rows
     * are puff, notice(3), the 12 lists, scanner.
     */
    private fun displayItems(shoppingLists: List<ShoppingList>) {
        if (shoppingLists.isEmpty()) {
            binding.empty.setVisible()
        } else {
            binding.empty.setGone()
        }
        val currentAdapterLists = adapter.lists
        val newAdapterLists = mutableListOf<Any>().apply {
            addAll(shoppingLists)
            if (isNotEmpty()) {
                add(scannerDescriptionItem)
            }

            val showingSmartReminderPosition = isShowingSmartReminderNotice()
            if (showingSmartReminderPosition > 0) {
                add(0, SmartReminderNotice(count = showingSmartReminderPosition))
            }
            // capping of shoppingLists
            if (featureStorage.userHasLimitTrigger()) {
                val shoppingListCount = filterIsInstance<ShoppingList>().size
                if (shoppingListCount > featureStorage.getCapLimitForShoppingLists()) {
                    add(
                        0,
                        TooManyListsWarningPuff("")
                    )
                }
            }
        }

        // During multi-select the visible rows are left alone so that selected positions stay
        // stable; the next emission after edit mode ends updates them.
        if (adapter.isInEditMode() && adapter.lists.isNotEmpty()) {
            return
        }

        adapter.updateList(newAdapterLists)
        // The diff runs from the rows captured before updateList to the new rows, and is sent to
        // the adapter as granular change events.
        val result = ShoppingListsDiffUtil.calculateDiff(currentAdapterLists, newAdapterLists)
        result.dispatchUpdatesTo(adapter)

        // Scrolls back to the top only when the first list changed, for example after a new list
        // lands first; other updates keep the scroll position.
        if (firstItem != shoppingLists.firstOrNull()) {
            binding.shoppingLists.scrollToPosition(0)
        }
        firstItem = shoppingLists.firstOrNull()

        // Runs after the rows exist, so a kept selection can be bound to them.
        restoreMultiSelection()
    }

    /**
     * The local binding here is the bottom sheet's binding and hides the fragment's binding field
     * inside this method.
     */
    fun shareShoppingList(shoppingList: ShoppingList) {
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val binding = DataBindingUtil.inflate<ShareShoppingListBottomSheetBinding>(
            layoutInflater, R.layout.share_shopping_list_bottom_sheet, null, false
        )
        sheet.setContentView(binding.root)
        binding.shareListButton.setOnClickListener {
            shareShoppingListString(shoppingList, sheet)
        }
        binding.onlineButton.setOnClickListener {
            val shouldTriggerUrl = "https://www.shop.example/member/share-account"
            // If createUrlDefaultParams gives null, the bare address is opened instead of the one
            // with default parameters.
            createUrlDefaultParams(shouldTriggerUrl, getScreenName(), "läs mer på shop.example")?.let { url ->
                MainActivity.getMainActivity(binding.root.context)
                    ?.navigateToTarget(url)
            } ?: run {
                MainActivity.getMainActivity(binding.root.context)
                    ?.navigateToTarget(shouldTriggerUrl)
            }
            logShareShoppingListReadMore(shoppingList.listId)
        }
        sheet.show()
    }

    /**
     * Fetches the list's offers, then builds the text from a copy holding only unchecked items,
     * with offers keyed by their id as Long. Work runs on the io scheduler with results on the
     * main thread; doFinally dismisses the sheet on success, error or disposal.
     */
    private fun shareShoppingListString(shoppingList: ShoppingList, sheet: BottomSheetDialog) {
        disposables += shoppingListViewModel.offersInShoppingList(shoppingList)
            .flatMap {
                shoppingListViewModel.textForSharing(shoppingList.copy(items = shoppingList.items.filter { item -> !item.isChecked }), it.associateBy { offer -> offer.id.toLong() })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { sheet.dismiss() }
            .subscribe(
                { (subject, body) ->
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.label_shoppinglist)}: $subject")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, body)
                    sendIntent.type = "text/plain"
                    // The result pair supplies the subject, prefixed with the shopping list label,
                    // and the body of a plain-text send intent offered through a chooser.
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.label_share)))
                    logShareShoppingListString(shoppingList.listId)
                },
                { binding.root.showErrorSnackBar(binding.root.context, getString(R.string.label_error_sharing_list)) }
            )
    }

    /**
     * The message counts only unchecked items. Cancelling with the button or by dismissing the
     * dialog redraws the row at position, which brings back a row left open by a swipe.
     */
    private fun showDeleteListDialog(item: ShoppingList, position: Int) {
        val builder =
            MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog))
        builder.setTitle(getString(R.string.label_remove) + " " + item.title + "?")
        builder.setMessage(
            getString(R.string.label_list_contains) + " " + item.items.filter { i -> !i.isChecked }.size + " " + getString(
                R.string.label_items
            )
        )
        builder.setPositiveButton(R.string.label_delete) { _, _ ->
            shoppingListViewModel.deleteShoppingList(item.listId)
            snackBar = binding.snackBarCoordinator.showPositiveSnackBar(
                binding.root.context,
                item.title + getString(R.string.label_snack_bar_removed_item)
            )
        }
        builder.setNegativeButton(R.string.label_cancel) { _, _ ->
            adapter.notifyItemChanged(position)
        }
        builder.setOnCancelListener {
            adapter.notifyItemChanged(position)
        }
        builder.show()
    }

    /**
     * The field starts with the current title. A trimmed title is saved only if it is non-empty
     * and differs, and the old title is passed along with it.
     */
    private fun showEditShoppingListDialog(item: ShoppingList) {
        val view = DialogSingleEditTextItemBinding.inflate(LayoutInflater.from(context))

        view.editText.append(item.title)

        MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog)).apply {
            setView(view.root)
            setTitle(R.string.label_shopping_list_change_name)
            setPositiveButton(R.string.label_ok) { _, _ ->
                val title = view.editText.text.toString().trim()
                if (title.isNotEmpty() && title != item.title) {
                    shoppingListViewModel.updateListTitle(item.listId, title, item.title)
                }
            }
            setNegativeButton(R.string.label_avbryt) { _, _ -> }
            show()
        }
    }

    /**
     * A capped user over the cap gets an error dialog instead. With a cap of 10, 10 lists still
     * pass and 11 are blocked; if the LiveData has no value yet, no check is made.
     */
    private fun showCreateShoppingListDialog() {
        val shoppingListCount = shoppingListViewModel.shoppingListsLiveData().value?.size
        shoppingListCount?.run {
            if (featureStorage.userHasLimitTrigger() && this > featureStorage.getCapLimitForShoppingLists()) {
                showCapLimitErrorDialog()
                return
            }
        }
        val view = DialogSingleEditTextItemBinding.inflate(LayoutInflater.from(context))
        val defaultTitle = shoppingListViewModel.defaultShoppingListTitle()
        view.editText.append(defaultTitle)

        MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog)).apply {
            setTitle(R.string.label_shopping_list_create_title)
            setMessage(R.string.label_shopping_list_create_message)
            setView(view.root)
            // A blank title falls back to the view model's createNew without a title. Either way
            // the new list opens once it has been created.
            setPositiveButton(R.string.label_shopping_list_create_button) { _, _ ->
                val title = view.editText.text.toString().trim()
                if (title.isNotBlank()) {
                    shoppingListViewModel.createNew(title) { shoppingList ->
                        navigateToSelectedShoppingList(shoppingList)
                    }
                } else {
                    shoppingListViewModel.createNew { shoppingList ->
                        navigateToSelectedShoppingList(shoppingList)
                    }
                }
            }
            setNegativeButton(R.string.label_avbryt) { _, _ -> }
            setOnCancelListener { }
            show()
        }
    }

    /**
     * While in multi-select, delete and edit are removed from the popup, leaving share for that
     * row.
     */
    private fun showMoreMenu(shoppingList: ShoppingList, anchor: View, position: Int) {
        val wrapper = ContextThemeWrapper(activity, R.style.IcaPopupMenu)
        val popup = PopupMenu(wrapper, anchor)
        popup.inflate(R.menu.menu_shoppinglist_action)
        if (adapter.isInEditMode()) {
            context?.also {
                popup.menu.removeItem(R.id.action_delete)
                popup.menu.removeItem(R.id.action_edit)
            }
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_delete -> {
                    showDeleteListDialog(shoppingList, position)
                    true
                }
                R.id.action_edit -> {
                    showEditShoppingListDialog(shoppingList)
                    true
                }
                R.id.action_share -> {
                    shareShoppingList(shoppingList)
                    true
                }
                else -> false
            }
        }
        (popup.menu as MenuBuilder).apply {
            // MenuPopupHelper is used so the menu icons are shown; this relies on PopupMenu's menu
            // being an appcompat MenuBuilder.
            MenuPopupHelper(wrapper, this, anchor).apply {
                setForceShowIcon(true)
                show()
            }
        }
    }

    /**
     * The sheet receives the given lists only after its fragmentCreatedListener fires; the list
     * picked when the sheet is dismissed goes to goToShopOnline.
     */
    private fun showOnlineShopBottomSheet(shoppingLists: List<ShoppingList>) {
        if (context == null) return
        val fragment = EShoppingListBottomSheet.newInstance()
        fragment.show(childFragmentManager, EShoppingListBottomSheet.TAG)
        fragment.setDialogDismissListener(object : EShoppingListBottomSheet.OnDialogDismissListener {
            override fun onDismiss(chosenShoppingList: ShoppingList) {
                goToShopOnline(chosenShoppingList)
            }
        })
        fragment.fragmentCreatedListener.observe(viewLifecycleOwner, Observer {
            fragment.setAvailableShoppingLists(shoppingLists.toMutableList())
        })
    }

    /**
     * Only lists with a remote id are opened. The address is built from the view width (0 without
     * a view), the remote list id and the sorting store id.
     */
    private fun goToShopOnline(shoppingList: ShoppingList) {
        shoppingList.remoteId?.also { listId ->
            val contentWidth = view?.width ?: 0
            val storeId = "storeid=${shoppingList.sortingStore.id}&"
            val encodedQuery =
                "https://www.shop.example/inkopslista/?contentwidth=${contentWidth}&t=Auth ticket has been removed#/shoppinglist/$listId?${storeId}addtocart=true"
            logShopOnline(shoppingList.listId.toString())
            context?.also { context ->
                context.openWebPage(encodedQuery)
            }
        }
    }

    /**
     * The details screen opens with the list's local id, its sorting store and whether the view
     * model has a map for that store.
     */
    private fun navigateToSelectedShoppingList(shoppingList: ShoppingList) {
        val fragment = ShoppingListDetailsFragment.newInstance(
            offlineId = shoppingList.listId,
            initialSortingStore = shoppingList.sortingStore,
            initialSortingStoreHasMap = shoppingListViewModel.hasStoreMap(shoppingList.sortingStore.id)
        )

        MainActivity.getMainActivity(context)?.run {
            navigateTo(
                fragment = fragment,
                tag = ShoppingListDetailsFragment.TAG
            )
        }
    }

    /**
     * Shown by showCreateShoppingListDialog when the user is over the list cap.
     */
    private fun showCapLimitErrorDialog() {
        MaterialAlertDialogBuilder(ContextThemeWrapper(context, R.style.MaterialDesignDialog)).apply {
            setTitle(getString(R.string.shoppinglist_cap_limit_error_title))
            setMessage(getString(R.string.shoppinglist_cap_limit_error_message))
            setPositiveButton(R.string.label_ok) { _, _ -> }
            show()
        }
    }

    /**
     * TAG identifies this fragment; SMART_REMINDER_NOTICE_SHOWING is the default-preferences key
     * that holds the count of the notice on screen.
     */
    companion object {
        fun newInstance() = ShoppingListsFragment()
        const val TAG = "ShoppingListsFragment"
        const val SMART_REMINDER_NOTICE_SHOWING = "SMART_REMINDER_NOTICE_SHOWING"
    }
}
