/*
 * Shows one shopping list as rows in a RecyclerView and handles editing, sorting, scanning,
 * sharing and the item cap for it. Each sorted list emitted by the view model is turned into one
 * flat row list: a max-limit alert, then unchecked items (user order or store groups), then a
 * checked section, a footer and valid recipes. That list is diffed into the adapter. onViewCreated
 * loads the user's stores and then activates the list whose id is in the arguments. factory and
 * update set up a data-bound layout passed in to them. Edit screens open as child fragments in the
 * root container, either from the view model's edit-request stream or from a command that the
 * scanner queues and onResume replays. Rx subscriptions share one CompositeDisposable, which
 * onDestroyView clears.
 */
package se.valsanix.handla.shoppinglists

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.Stack
import java.util.UUID
import javax.inject.Inject
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.IcaBaseFragment
import se.valsanix.handla.MainActivity
import se.valsanix.handla.MainActivity.Companion.getMainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.Constants
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logRemoveCheckedItems
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logShareShoppingListReadMore
import se.valsanix.handla.analytics.logShareShoppingListString
import se.valsanix.handla.analytics.logStoreFindItemSelect
import se.valsanix.handla.appconfiguration.FeatureStorage
import se.valsanix.handla.camera.CameraVersionMediator
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.databinding.FragmentShoppingListDetailsBinding
import se.valsanix.handla.databinding.ShareShoppingListBottomSheetBinding
import se.valsanix.handla.deeplink.DeepLink
import se.valsanix.handla.extensions.rotate
import se.valsanix.handla.location.LocationEffect
import se.valsanix.handla.recipes.RecipeViewModel
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect
import se.valsanix.handla.scanner.scannerv1.ScannerFragment
import se.valsanix.handla.scanner.scannerv2.ScannerX
import se.valsanix.handla.shoppinglists.adapter.FooterItemChecked
import se.valsanix.handla.shoppinglists.adapter.HeaderItem
import se.valsanix.handla.shoppinglists.adapter.HeaderItemChecked
import se.valsanix.handla.shoppinglists.adapter.HeaderItemRecipes
import se.valsanix.handla.shoppinglists.adapter.MaxAlertItem
import se.valsanix.handla.shoppinglists.adapter.RemoveCheckedItem
import se.valsanix.handla.shoppinglists.adapter.ShoppingListAdapter
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemBasic
import se.valsanix.handla.shoppinglists.adapter.ShoppingListItemWithOffer
import se.valsanix.handla.shoppinglists.decoration.HeaderItemsDecoration
import se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest
import se.valsanix.handla.shoppinglists.models.ShoppingListSorted
import se.valsanix.handla.shoppinglists.touch.ShoppingListItemSwipeToDeleteHelper
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel
import se.valsanix.handla.stores.storemap.StoreMapActivity
import se.valsanix.handla.utils.createUrlDefaultParams
import timber.log.Timber

/**
 * Receives back presses through BackPressedListener and toolbar menu clicks through
 * Toolbar.OnMenuItemClickListener; Hilt supplies the injected fields below.
 */
@AndroidEntryPoint
class ShoppingListDetailsFragment :
    Hilt_ShoppingListDetailsFragment(),
    BackPressedListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Supplies the item cap, which is read separately in update, createMaxAlertItem and
     * showMaxLimitAlertDialog, so each of them sees the value current at its call.
     */
    @Inject
    lateinit var featureStorage: FeatureStorage

    /**
     * Added as an observer of the fragment lifecycle, not the view lifecycle, in onViewCreated.
     * Adding the same instance again on a later onViewCreated does not register it twice with a
     * LifecycleRegistry.
     */
    @Inject
    lateinit var shoppingListSyncJob: ShoppingListSyncJob

    /**
     * This class only reads it, in onScanClicked. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentShoppingListDetailsBinding

    /**
     * When true, onBackPressed returns false without popping anything, so the host handles the
     * back press itself.
     */
    private var navigateToStartOnBack = false
    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation and its list
     * state survives rotation.
     */
    val shoppingListDetailViewModel: ShoppingListDetailViewModel by viewModels()
    private val recipeViewModel: RecipeViewModel by viewModels()

    /**
     * Cleared, not disposed, in onDestroyView, so it can still take subscriptions from the next
     * onViewCreated and update. The subscription made in onCreate is removed by the first clear
     * and is not re-added.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the latest sorting-popup subscription. It is disposed each time the popup is opened
     * again, so only one store query feeds a popup at a time.
     */
    internal var popupMenuDisposable: Disposable? = null
    /**
     * The item that the scanner asked to edit. onResume reads it when it pops an OPEN_EDIT
     * command.
     */
    private var currentItemId: UUID? = null
    /**
     * Read lazily by the adapter through a lambda, so each render mode's assignment takes effect
     * without rebuilding the adapter: true for user sorting, false for store sorting.
     */
    private var isMoveEnabled = false

    /**
     * Count of rows in the separate checked section, pushed on every render for the adapter to
     * observe.
     */
    private val checkedItemsLiveData = MutableLiveData<Int>()
    private val totalItemsLiveData = MutableLiveData<Int>()
    /**
     * Queues work that must wait until the fragment is resumed again. The scanner pushes here
     * while this fragment is in the background, and onResume pops.
     */
    private val commandStack = Stack<Command>()

    /**
     * Compose state that holds the recipe for the save/unsave bottom sheet. It is set after a
     * successful save or on unsave; null means no sheet.
     */
    internal val showSaveRecipeModalBottomSheet =
        mutableStateOf<ManageSaveRecipeData?>(null)

    override fun getScreenName() = "inköpslista"

    /**
     * Deferred actions stored in commandStack. OPEN_EDIT is the only one.
     */
    enum class Command {
        OPEN_EDIT,
    }

    /**
     * Reads the back-navigation flag from the arguments and publishes the list id as screen
     * arguments for analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        setHasScreenArguments(true)

        navigateToStartOnBack = arguments?.getBoolean(KEY_NAVIGATE_TO_START_ON_BACK) ?: false
        // firstElement takes only the first emitted list, so the screen arguments are set once per
        // fragment instance and not updated by later list changes.
        disposables += shoppingListDetailViewModel.shoppingList()
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shoppingList ->
                screenArguments = bundleOf(Constants.PARAMETER_SHOPPINGLIST_ID to shoppingList.listId.toString())
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a ComposeView. The navigation and location effects run beside the themed
        // content, which gets this fragment, the inflater and the container.
        return ComposeView(requireContext()).apply {
            setContent {
                RecipeNavigationEffect()
                LocationEffect()
                val systemUiController = rememberSystemUiController()
                IcaTheme {
                    ShoppingListDetailsThemeContent(this@ShoppingListDetailsFragment, inflater, container, systemUiController)(it)
                }
            }
        }
    }

    /**
     * Switches the window to resize for the keyboard while the fragment is visible; onDestroyView
     * puts pan mode back.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Pops at most one command per resume. A command popped while currentItemId is null, or
        // while the root view is absent, is dropped without action.
        if (!commandStack.empty()) {
            when (commandStack.pop()) {
                Command.OPEN_EDIT -> {
                    currentItemId?.let { itemId ->
                        view?.findViewById<View>(R.id.shoppingListDetailsRoot)
                            ?.let { navigateToEdit(itemId) }
                    }
                }
            }
        }
    }

    /**
     * Starts the store load that activates the list, hooks the sync job to the lifecycle, and
     * listens for edit requests and review prompts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list id arrives as a string argument. It is parsed with UUID.fromString only when it
        // is used.
        val shoppingListOfflineId = arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)

        // Stores are loaded on the io scheduler and handled on the main thread. The view model
        // needs them to offer store sorting when the list is activated.
        disposables += shoppingListDetailViewModel.userStores()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stores ->
                    if (shoppingListOfflineId == null) {
                        // Without a list id there is nothing to show, so the fragment pops itself
                        // off the parent back stack.
                        parentFragmentManager.popBackStack()
                    } else {
                        val id = UUID.fromString(shoppingListOfflineId)
                        shoppingListDetailViewModel.setActiveShoppingList(id, stores)
                    }
                },
                { e ->
                    Timber.e(e, "Couldn't load user stores.")
                    // The list is still shown, without any stores to sort by.
                    if (shoppingListOfflineId != null) {
                        // On a store-load failure the list is still activated, with an empty store
                        // list, so no store sorting is possible.
                        shoppingListDetailViewModel.setActiveShoppingList(
                            UUID.fromString(shoppingListOfflineId),
                            emptyList()
                        )
                    }
                }
            )
        lifecycle.addObserver(shoppingListSyncJob)
        // Each edit request replaces the root container with an edit fragment. It only does so
        // while the fragment has a context and its view still holds the root container.
        disposables += shoppingListDetailViewModel.getEditRequestEvent().subscribe { editRequest ->
            if (context != null && view.findViewById<View>(R.id.shoppingListDetailsRoot) != null) {
                childFragmentManager.beginTransaction().apply {
                    // Edit mode is flagged before the transaction commits. onBackPressed and the
                    // article-deleted listener reset it.
                    shoppingListDetailViewModel.isInEditMode().value = true
                    replace(
                        R.id.shoppingListDetailsRoot,
                        ShoppingListEditFragment.newInstance(editRequest),
                        ShoppingListEditFragment.TAG
                    )
                    // Putting the edit on the child back stack lets onBackPressed find it by tag
                    // and pop it.
                    addToBackStack(null)
                    commit()
                }
            }
        }

        // A happy-review event from the recipe view model opens the review bottom sheet on the
        // host MainActivity, if the context is one.
        recipeViewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            getMainActivity(context)?.openHappyReviewBottomSheet()
        }
    }

    /**
     * Binds the view model and does one-time view setup: menu, popup theme, refresh colours, a
     * vertical layout manager and the section spacing decoration.
     */
    internal fun factory(binding: FragmentShoppingListDetailsBinding) {
        binding.viewModel = shoppingListDetailViewModel

        // The spinner starts rotating here once. update then only toggles its visibility with
        // isLoadingAiArticle.
        binding.startAiSpinnerAnimation()

        binding.apply {
            toolbar.inflateMenu(R.menu.menu_shopping_list)
            toolbar.popupTheme = R.style.IcaPopupMenu

            refreshShoppingList.setColorSchemeResources(R.color.swipe_list_background)
            list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            list.addItemDecoration(
                HeaderItemsDecoration(
                    resources.getDimension(R.dimen.shopping_list_section_spacing)
                )
            )
        }
    }

    /**
     * Wires behaviour that depends on the view lifecycle: the child result listener, the adapter
     * with its swipe helper, the toolbar, loading indicators, click handlers, favourites, and the
     * sorted-list subscription that drives every render.
     */
    internal fun update(binding: FragmentShoppingListDetailsBinding) {
        binding.lifecycleOwner = viewLifecycleOwner

        // The edit child reports a deleted article through this result key. This leaves edit mode
        // and shows a removal snackbar named with the returned string, which may be null if the
        // bundle lacks it.
        childFragmentManager.setFragmentResultListener(
            FRAGMENT_RESULT_ARTICLE_DELETED_KEY,
            viewLifecycleOwner
        ) { _, bundle ->
            shoppingListDetailViewModel.isInEditMode().value = false
            shoppingListDetailViewModel.showRemovedSnackbar(
                bundle.getString(
                    FRAGMENT_RESULT_ARTICLE_DELETED_VALUE
                )
            )
        }

        val context = binding.root.context
        val maxNumberOfItems = featureStorage.getCapLimitItemsInShoppingList()

        // The adapter gets the two count LiveData, the cap and the view model, so it can show
        // counts and limit state without calling back into this fragment.
        val shoppingListAdapter =
            ShoppingListAdapter(
                context = context,
                list = binding.list,
                checkedItemsCount = checkedItemsLiveData,
                totalItemsCount = totalItemsLiveData,
                maxLimit = maxNumberOfItems,
                shoppingListDetailViewModel = shoppingListDetailViewModel,
                lifecycleOwner = viewLifecycleOwner,
                onRecipeSave = { recipeV2 ->
                    recipeViewModel.saveRecipe(recipeV2) {
                        logSaveRecipe(
                            recipeId = recipeV2.id,
                            recipeName = recipeV2.title,
                            context = screenName,
                        )
                        showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe = recipeV2)
                    }
                },
                onRecipeUnsave = { recipeData ->
                    showSaveRecipeModalBottomSheet.value =
                        ManageSaveRecipeData(recipe = recipeData)
                },
                isMoveEnabled = { isMoveEnabled }
            )

        binding.list.adapter = shoppingListAdapter
        // The swipe helper is built on the list with a callback that routes deletes through the
        // view model.
        attachHelper(binding, shoppingListAdapter)

        binding.toolbar.apply {
            // The toolbar back arrow goes through the activity's back handling, not directly
            // through this fragment's onBackPressed.
            setNavigationOnClickListener {
                getMainActivity(this.context)?.onBackPressed()
            }
            setOnMenuItemClickListener(this@ShoppingListDetailsFragment)
        }

        // The pull-to-refresh spinner mirrors isLoadingList, so it also shows for loads that a
        // pull did not start.
        shoppingListDetailViewModel.isLoadingList.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshShoppingList.isRefreshing = isLoading
        }

        shoppingListDetailViewModel.isLoadingAiArticle.observe(viewLifecycleOwner) { isLoading ->
            binding.run {
                icaSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        binding.refreshShoppingList.setOnRefreshListener {
            shoppingListDetailViewModel.syncShoppingList()
        }

        // The title and the icon open the same sorting popup, both anchored to anchorView.
        binding.sortTitle.setOnClickListener {
            val anchorView = binding.anchorView
            showSortingPopup(binding, anchorView)
        }
        binding.sortIcon.setOnClickListener {
            val anchorView = binding.anchorView
            showSortingPopup(binding, anchorView)
        }

        // Logs a find-item event tagged "sticky", then opens the store map for the current store.
        // Any store field may be null when no store is selected.
        binding.storeMapButton.setOnClickListener {
            this@ShoppingListDetailsFragment.context?.let { context ->
                logStoreFindItemSelect(
                    storeId = shoppingListDetailViewModel.currentStore?.id,
                    context = "sticky",
                    shoppinglistId = shoppingListDetailViewModel.currentShoppingListOfflineId,
                    itemId = null,
                    itemName = null,
                    linkCategory = null,
                    linkName = null
                )
                StoreMapActivity.showMap(
                    context,
                    shoppingListDetailViewModel.currentStore?.storeName,
                    shoppingListDetailViewModel.currentStore?.id,
                    shoppingListDetailViewModel.currentStore?.profileId,
                    shoppingListDetailViewModel.getFormatGroupLiveData().value,
                    shoppingListDetailViewModel.currentShoppingListOfflineId
                )
            }
        }

        // The adapter only needs the favourite recipe ids to mark recipes as saved.
        recipeViewModel.favorites().observe(viewLifecycleOwner) { favorites ->
            shoppingListAdapter.favorites = favorites.map { it.id }
        }

        // There is no subscribeOn, so the stream runs on whatever scheduler the view model uses,
        // and results are switched to the main thread. Each emission rebuilds and diffs the full
        // row list in the mode of its variant.
        disposables += shoppingListDetailViewModel.shoppingListSorted()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is ShoppingListSorted.User -> displayShoppingListUserSorted(
                        binding = binding,
                        shoppingListAdapter = shoppingListAdapter,
                        data = it
                    )

                    is ShoppingListSorted.Store -> displayShoppingListStoreSorted(
                        binding = binding,
                        shoppingListAdapter = shoppingListAdapter,
                        data = it
                    )
                }
            }
    }

    /**
     * Builds the swipe-to-delete helper. Item swipes delete at once with a snackbar; recipe swipes
     * first ask for confirmation.
     */
    private fun attachHelper(
        binding: FragmentShoppingListDetailsBinding,
        shoppingListAdapter: ShoppingListAdapter
    ): ShoppingListItemSwipeToDeleteHelper {
        val callback = object : ShoppingListItemSwipeToDeleteHelper.Callback {
            override fun onDelete(item: ShoppingListItem) {
                // Pending scheduled deletes are checked before the new soft delete, so this item
                // is marked only after earlier pending ones have been handled.
                shoppingListDetailViewModel.checkIfScheduledForDeleteItemsExists()
                shoppingListDetailViewModel.softDeleteSingleItem(item)
                shoppingListDetailViewModel.showRemovedSnackbar(item.title)
            }

            // The dialog is themed through a ContextThemeWrapper on the fragment context.
            // Confirming soft-deletes the recipe in the same order as onDelete.
            @Suppress("DEPRECATION")
            override fun onDeleteRecipe(recipe: RecipeV2.Recipe) {

                val dialogBuilder =
                    MaterialAlertDialogBuilder(
                        ContextThemeWrapper(context, R.style.MaterialDesignDialog),
                    )
                dialogBuilder.setTitle(getString(R.string.label_alert_dialog_title))
                dialogBuilder.setMessage(getString(R.string.label_alert_dialog_description))
                dialogBuilder.setPositiveButton(
                    getString(R.string.label_shopping_list_remove_recipe),
                ) { _, _ ->
                    shoppingListDetailViewModel.checkIfScheduledForDeleteItemsExists()
                    shoppingListDetailViewModel.softDeleteRecipe(recipe)
                    shoppingListDetailViewModel.showRemovedSnackbar(recipe.title)
                }
                // Cancel and dismiss both call notifyDataSetChanged so the swiped recipe row is
                // redrawn in place instead of staying swiped away.
                dialogBuilder.setNegativeButton(
                    R.string.label_avbryt
                ) { _, _ ->
                    shoppingListAdapter.notifyDataSetChanged()
                }
                dialogBuilder.setOnCancelListener {
                    shoppingListAdapter.notifyDataSetChanged()
                }
                dialogBuilder.show()
            }
        }

        return ShoppingListItemSwipeToDeleteHelper(binding.list, callback)
    }

    /**
     * Restores pan mode, checks for pending scheduled deletes while the view model still holds
     * them, then clears all subscriptions. The cast needs the host activity to be a MainActivity.
     */
    override fun onDestroyView() {
        (activity as MainActivity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        shoppingListDetailViewModel.checkIfScheduledForDeleteItemsExists()
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Opens the edit screen for one item, using only the list id from the arguments and the item
     * id; every other request field is null.
     */
    private fun navigateToEdit(itemId: UUID) {
        arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID)?.let {
            // Adds rather than replaces, unlike the edit-request path. When the fragment is not
            // added, the request is only logged.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .apply {
                        shoppingListDetailViewModel.isInEditMode().value = true
                        add(
                            R.id.shoppingListDetailsRoot,
                            ShoppingListEditFragment.newInstance(
                                ShoppingListItemEditRequest(
                                    UUID.fromString(it),
                                    itemId,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                            ),
                            ShoppingListEditFragment.TAG
                        )
                        addToBackStack(null)
                        commit()
                    }
            } else {
                Timber.w("SCANNER - unable to edit - fragment not added")
            }
        }
    }

    /**
     * Opens or refreshes the sorting menu from the user's stores. The local menu function is null
     * until the first emission shows the popup; later emissions pass the new store list to that
     * returned function instead of opening a second popup.
     */
    private fun showSortingPopup(
        binding: FragmentShoppingListDetailsBinding,
        anchor: View
    ) {
        popupMenuDisposable?.dispose()
        var menu: ((List<ShoppingListSorted.SortingStore>) -> Unit)? = null

        popupMenuDisposable = shoppingListDetailViewModel.userStores()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stores ->
                    if (menu == null) {
                        // The popup width is the root width over 2.5, truncated, then doubled. For
                        // example, a 1080 px root gives 432, then 864.
                        val width =
                            (binding.root.width / 2.5).toInt() * 2
                        // The user's own sort order is added as a SortingStore.None with store 0,
                        // always last in the list.
                        menu = ShoppingListChangeSortingMenu.show(
                            anchor = anchor,
                            width = width,
                            stores + ShoppingListSorted.SortingStore.None(
                                store = 0,
                                label = getString(R.string.label_own_sorting)
                            ),
                            callback = SortingPopupCallback(
                                fragment = this
                            )

                        )
                    } else {
                        menu?.invoke(
                            stores + ShoppingListSorted.SortingStore.None(
                                store = 0,
                                label = getString(R.string.label_own_sorting)
                            )
                        )
                    }
                },
                { e ->
                    Timber.e(e, "Failed to display sorting popup")
                }
            )

        // The subscription also goes into disposables, so clearing the view ends it. The non-null
        // assertion holds because the field was just assigned.
        disposables.add(popupMenuDisposable!!)
    }

    /**
     * Renders user-ordered rows and enables moving rows. Offer rows are rebound after the diff so
     * they see the new currentStore.
     */
    private fun displayShoppingListUserSorted(
        binding: FragmentShoppingListDetailsBinding,
        shoppingListAdapter: ShoppingListAdapter,
        data: ShoppingListSorted.User
    ) {
        isMoveEnabled = true
        val shoppingListOfflineId = shoppingListDetailViewModel.currentShoppingListOfflineId

        // The unchecked section is empty when there is no current list id or no items. Otherwise
        // it is a header followed by one row per item; items with an offer get the offer row type.
        val uncheckedItems = mutableListOf<Any>().apply {
            if (shoppingListOfflineId != null && data.items.isNotEmpty()) {
                add(HeaderItem(getString(R.string.label_shopping_unmarked_list)))

                data.items.forEach { item ->
                    if (item.offer == null) {
                        add(
                            ShoppingListItemBasic(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item
                            )
                        )
                    } else {
                        add(
                            ShoppingListItemWithOffer(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item,
                                offerData = item.offer
                            )
                        )
                    }
                }
            }
        }

        // Checked items get their own headed section only when the view model split them out; the
        // header carries hasCheckedItems.
        val checkedItems = mutableListOf<Any>().apply {
            if (shoppingListOfflineId != null &&
                data.checkedItemsToDisplaySeparately.isNotEmpty()
            ) {
                add(
                    HeaderItemChecked(
                        getString(R.string.label_shopping_marked_list),
                        data.hasCheckedItems
                    )
                )
                data.checkedItemsToDisplaySeparately.forEach { item ->
                    if (item.offer == null) {
                        add(
                            ShoppingListItemBasic(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item
                            )
                        )
                    } else {
                        add(
                            ShoppingListItemWithOffer(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item,
                                offerData = item.offer
                            )
                        )
                    }
                }
            }
        }

        // With checked items last there is a checked footer; otherwise there is a remove-checked
        // row. Both appear only when the data has checked items.
        val footer = if (data.placeCheckedItemsLast) {
            if (data.hasCheckedItems) {
                listOf(FooterItemChecked(true))
            } else {
                emptyList()
            }
        } else {
            if (data.hasCheckedItems) {
                listOf(RemoveCheckedItem())
            } else {
                emptyList()
            }
        }

        // For example, 3 unchecked rows plus 2 separated checked rows count as 5 toward the cap.
        val totalNumberOfItems =
            data.items.size + data.checkedItemsToDisplaySeparately.size
        // Checked items can stay inline when they are not separated, so their isChecked flags are
        // checked as well.
        val hasChecked = data.checkedItemsToDisplaySeparately.isNotEmpty() ||
            data.items.any {
                it.item.isChecked
            }

        val maxAlertItem = createMaxAlertItem(totalNumberOfItems, hasChecked)

        checkedItemsLiveData.value = data.checkedItemsToDisplaySeparately.size
        totalItemsLiveData.value =
            data.items.size + data.checkedItemsToDisplaySeparately.size

        val oldItems = shoppingListAdapter.items
        // Row order is alert, unchecked, checked, footer, recipes. The recipes must be non-null or
        // the assertion throws.
        val newItems = maxAlertItem + uncheckedItems + checkedItems + footer + createRecipeItems(data.recipes!!)

        // The adapter gets the new list before the updates are dispatched, so its item count
        // already matches what the diff reports.
        shoppingListAdapter.items = newItems

        val diffResult: DiffUtil.DiffResult = ShoppingListDiffUtil.calculateDiff(oldItems, newItems)
        diffResult.dispatchUpdatesTo(shoppingListAdapter)

        // -1 marks user sorting for the adapter, in place of a store id.
        shoppingListAdapter.currentStore = -1

        // The diff ran before currentStore was set, so every offer row is notified again to bind
        // with the new value.
        shoppingListAdapter.items.withIndex().forEach { indexedValue ->
            if (indexedValue.value is ShoppingListItemWithOffer) {
                shoppingListAdapter.notifyItemChanged(
                    indexedValue.index
                )
            }
        }

        // INVISIBLE, not GONE, keeps the empty view's layout space while rows are showing.
        if (shoppingListAdapter.items.isEmpty()) {
            binding.emptyContent.visibility = View.VISIBLE
        } else {
            binding.emptyContent.visibility = View.INVISIBLE
        }
    }

    /**
     * Renders store-grouped rows with moving disabled. Unlike user sorting, it keeps the scroll
     * position across the diff.
     */
    private fun displayShoppingListStoreSorted(
        binding: FragmentShoppingListDetailsBinding,
        shoppingListAdapter: ShoppingListAdapter,
        data: ShoppingListSorted.Store
    ) {
        isMoveEnabled = false
        val shoppingListOfflineId = shoppingListDetailViewModel.currentShoppingListOfflineId

        val uncheckedItems = mutableListOf<Any>().apply {
            if (shoppingListOfflineId != null) {
                // Each group key becomes a section header followed by its items, and there is no
                // empty check. Groups render in the map's iteration order.
                data.groupedItems.forEach { map ->
                    add(HeaderItem(map.key))
                    map.value.forEach { item ->
                        if (item.offer == null) {
                            add(
                                ShoppingListItemBasic(
                                    shoppingListId = shoppingListOfflineId,
                                    viewData = item
                                )
                            )
                        } else {
                            add(
                                ShoppingListItemWithOffer(
                                    shoppingListId = shoppingListOfflineId,
                                    viewData = item,
                                    offerData = item.offer
                                )
                            )
                        }
                    }
                }
            }
        }

        val checkedItems = mutableListOf<Any>().apply {
            if (shoppingListOfflineId != null &&
                data.checkedItemsToDisplaySeparately.isNotEmpty()
            ) {
                add(
                    HeaderItemChecked(
                        getString(R.string.label_shopping_marked_list),
                        data.hasCheckedItems
                    )
                )
                data.checkedItemsToDisplaySeparately.forEach { item ->
                    if (item.offer == null) {
                        add(
                            ShoppingListItemBasic(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item
                            )
                        )
                    } else {
                        add(
                            ShoppingListItemWithOffer(
                                shoppingListId = shoppingListOfflineId,
                                viewData = item,
                                offerData = item.offer
                            )
                        )
                    }
                }
            }
        }

        val footer = if (data.placeCheckedItemsLast) {
            if (data.hasCheckedItems) {
                listOf(FooterItemChecked(true))
            } else {
                emptyList()
            }
        } else {
            if (data.hasCheckedItems) {
                listOf(RemoveCheckedItem())
            } else {
                emptyList()
            }
        }

        // The total adds every group's size to the separated checked count. For example, groups of
        // 2 and 4 plus 1 checked gives 7.
        var totalNumberOfItems = data.checkedItemsToDisplaySeparately.size
        data.groupedItems.forEach {
            totalNumberOfItems += it.value.size
        }

        // A checked flag inside any group counts, as well as a non-empty separated section.
        val hasChecked = data.checkedItemsToDisplaySeparately.isNotEmpty() ||
            data.groupedItems.any {
                it.value.any {
                    it.item.isChecked
                }
            }

        val maxAlertItem = createMaxAlertItem(totalNumberOfItems, hasChecked)

        checkedItemsLiveData.value = data.checkedItemsToDisplaySeparately.size
        totalItemsLiveData.value = totalNumberOfItems

        val oldItems = shoppingListAdapter.items
        val newItems = maxAlertItem + uncheckedItems + checkedItems + footer + createRecipeItems(data.recipes!!)

        shoppingListAdapter.items = newItems

        // The layout manager's state is saved before the diff and restored after it, so inserts
        // and removals above the viewport do not move what the user sees.
        val scrollState = binding.list.layoutManager!!.onSaveInstanceState()

        val diffResult: DiffUtil.DiffResult = ShoppingListDiffUtil.calculateDiff(oldItems, newItems)
        diffResult.dispatchUpdatesTo(shoppingListAdapter)

        binding.list.layoutManager!!.onRestoreInstanceState(scrollState)

        // Offer rows read this store id; the notify loop below rebinds them for it.
        shoppingListAdapter.currentStore = data.store.id

        shoppingListAdapter.items.withIndex().forEach { indexedValue ->
            if (indexedValue.value is ShoppingListItemWithOffer) {
                shoppingListAdapter.notifyItemChanged(
                    indexedValue.index
                )
            }
        }

        if (shoppingListAdapter.items.isEmpty()) {
            binding.emptyContent.visibility = View.VISIBLE
        } else {
            binding.emptyContent.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns a header plus every recipe in VALID state, or nothing. For example, three recipes of
     * which one is VALID give a header and that one recipe; zero VALID recipes give no header.
     */
    private fun createRecipeItems(
        recipeDataItems: List<ShoppingListSorted.RecipeData>
    ) = mutableListOf<Any>().apply {
        if (recipeDataItems.isNotEmpty()) {
            val recipes = recipeDataItems.mapNotNull { recipeData ->
                if (recipeData.state == ShoppingListSorted.RecipeData.State.VALID) {
                    recipeData.recipe
                } else {
                    null
                }
            }

            if (recipes.isNotEmpty()) {
                add(HeaderItemRecipes(getString(R.string.label_recipes_add)))
                addAll(recipes)
            }
        }
    }

    /**
     * Returns true when it handled the back press. An open edit child is popped first, which
     * clears edit mode and makes this the tracked screen again.
     */
    override fun onBackPressed(): Boolean {
        val edit = childFragmentManager.findFragmentByTag(ShoppingListEditFragment.TAG)
        return edit?.let {
            childFragmentManager.popBackStack()
            shoppingListDetailViewModel.isInEditMode().value = false
            TrackerHolder.get()?.setActiveScreen(screenName, null)
            true
        } ?: run {
            activity?.let {
                // Returning false here leaves the back press to the activity, which then decides
                // where to go.
                if (navigateToStartOnBack) {
                    return false
                }
                it.supportFragmentManager.popBackStack()
                return true
            }
            // Reached only when there is no activity; the back press is reported as unhandled.
            return false
        }
    }

    private fun FragmentShoppingListDetailsBinding.startAiSpinnerAnimation() {
        icaSpinner.rotate()
    }

    /**
     * Chooses one of four messages: at the limit or over it, each with or without checked items.
     * Only the checked variants offer to delete checked items.
     */
    internal fun showMaxLimitAlertDialog(
        binding: FragmentShoppingListDetailsBinding,
        hideBottomSheet: () -> Unit = { /* Do nothing by default */ }
    ) {
        val maxNumberOfItems = featureStorage.getCapLimitItemsInShoppingList()
        val shoppingList = shoppingListDetailViewModel.currentShoppingList
        // A null list, null items or null isChecked all count as false through the == true
        // comparison.
        val hasCheckedItems = shoppingList?.items?.any { it.isChecked == true } == true

        MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, R.style.MaterialDesignDialog)
        ).apply {
            setTitle(getString(R.string.label_max_alert_dialog_title))
            if (shoppingListDetailViewModel.currentShoppingList?.isAtLimit == true) {
                setMessage(
                    if (hasCheckedItems) {
                        getString(
                            R.string.label_max_alert_at_limit_remove,
                            maxNumberOfItems
                        )
                    } else {
                        getString(
                            R.string.label_max_alert_at_limit,
                            maxNumberOfItems
                        )
                    }
                )
            } else {
                setMessage(
                    if (hasCheckedItems) {
                        getString(
                            R.string.label_max_alert_over_limit_remove,
                            maxNumberOfItems
                        )
                    } else {
                        getString(
                            R.string.label_max_alert_over_limit,
                            maxNumberOfItems
                        )
                    }
                )
            }

            if (hasCheckedItems) {
                setPositiveButton(
                    getString(R.string.label_shopping_list_delete_checked_items),
                ) { _, _ ->
                    logRemoveCheckedItems()
                    // Runs in the same order as the swipe deletes: check pending deletes,
                    // soft-delete every checked item, then show one snackbar for all of them.
                    shoppingListDetailViewModel.checkIfScheduledForDeleteItemsExists()
                    shoppingListDetailViewModel.softDeleteCheckedItems()
                    shoppingListDetailViewModel.showCheckedItemsRemovedSnackbar()
                }
                // Cancel and dismiss both close the caller's sheet and scroll to the top, where
                // the max alert row sits.
                setNegativeButton(
                    R.string.label_avbryt
                ) { _, _ ->
                    hideBottomSheet()
                    binding.list.scrollToPosition(0)
                }
                setOnCancelListener {
                    hideBottomSheet()
                    binding.list.scrollToPosition(0)
                }
            } else {
                setPositiveButton(
                    getString(R.string.label_ok),
                ) { _, _ ->
                    hideBottomSheet()
                    binding.list.scrollToPosition(0)
                }
            }
        }.show()
    }

    /**
     * Both branches return false, including after a share.
     */
    @Suppress("ReturnCount")
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_share -> {
                shareShoppingList()
                return false
            }

            else -> return false
        }
    }

    /**
     * Shows a bottom sheet with two actions: share the list as text, or open a read-more page.
     */
    private fun shareShoppingList() {
        val shareListBottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val sheetBinding = DataBindingUtil.inflate<ShareShoppingListBottomSheetBinding>(
            layoutInflater,
            R.layout.share_shopping_list_bottom_sheet,
            null,
            false
        )
        shareListBottomSheetDialog.setContentView(sheetBinding.root)

        sheetBinding.shareListButton.setOnClickListener {
            shareShoppingListString()
            shareListBottomSheetDialog.dismiss()
        }

        sheetBinding.onlineButton.setOnClickListener {
            val url = "https://www.shop.example/account-sharing/"

            // When createUrlDefaultParams returns null, the bare url is opened instead. The log
            // call after it needs a current list, or the assertion throws.
            createUrlDefaultParams(url, screenName, "läs mer" + " " + "på shop.example")?.let {
                getMainActivity(sheetBinding.root.context)?.navigateToTarget(it)
            } ?: run {
                getMainActivity(sheetBinding.root.context)?.navigateToTarget(url)
            }

            logShareShoppingListReadMore(shoppingListDetailViewModel.currentShoppingList!!.listId)
        }
        shareListBottomSheetDialog.show()
    }

    /**
     * Loads the offers, keys them by id converted to Long, and asks the view model for a title and
     * a text. It then opens a plain-text share chooser on the main thread; any failure shows a
     * share error snackbar.
     */
    private fun shareShoppingListString() {
        disposables += shoppingListDetailViewModel.offersInShoppingList()
            .flatMap { offers ->
                shoppingListDetailViewModel.textForSharing(offers.associateBy { offer -> offer.id.toLong() })
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (title, shoppingListAsString) ->
                    Intent().apply {
                        this.action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_shoppinglist) + ": $title")
                        putExtra(Intent.EXTRA_TEXT, shoppingListAsString)
                        this.type = "text/plain"
                    }.also {
                        startActivity(Intent.createChooser(it, getString(R.string.label_share)))
                        // The log runs after the chooser starts. A null current list at that point
                        // throws from the assertion.
                        logShareShoppingListString(shoppingListDetailViewModel.currentShoppingList!!.listId)
                    }
                },
                {
                    shoppingListDetailViewModel.showShareErrorSnackbar()
                }
            )
    }

    /**
     * Returns zero or one alert row. With a cap of 50, a total of 49 gives none, 50 gives the
     * at-limit text and 52 gives the second text; each has a variant for when checked items exist.
     */
    private fun createMaxAlertItem(totalNumberOfItems: Int, hasChecked: Boolean): List<MaxAlertItem> {
        val maxNumberOfItems = featureStorage.getCapLimitItemsInShoppingList()

        val maxAlertItem = if (totalNumberOfItems >= maxNumberOfItems) {
            listOf(
                if (totalNumberOfItems == maxNumberOfItems) {
                    MaxAlertItem(
                        if (hasChecked) {
                            getString(R.string.label_shopping_list_max_alert_has_checked)
                        } else {
                            getString(R.string.label_shopping_list_max_alert)
                        },
                        hasChecked
                    )
                } else {
                    MaxAlertItem(
                        if (hasChecked) {
                            getString(R.string.label_shopping_list_max_alert_has_checked_second)
                        } else {
                            getString(R.string.label_shopping_list_max_alert_second)
                        },
                        hasChecked
                    )
                }
            )
        } else {
            emptyList()
        }
        return maxAlertItem
    }

    /**
     * Data for the manage-save-recipe sheet; listName defaults to the same label used as the
     * screen name.
     */
    internal data class ManageSaveRecipeData(
        override val recipe: RecipeV2.Recipe,
        override val listName: String = "inköpslista",
    ) : ManageSaveRecipe()

    /**
     * Opens the add-favourites sheet for the list in the arguments. A missing argument makes
     * UUID.fromString throw. On dismiss it shows a snackbar for the chosen favourites.
     */
    internal fun onChooseFavoriteArticles() {
        val id = UUID.fromString(arguments?.getString(KEY_SHOPPING_LIST_OFFLINE_ID))

        AddFavouritesToShoppingListSheetFragment.newInstance(id).apply {
            setDialogDismissListener(object : AddFavouritesToShoppingListSheetFragment.OnDialogDismissListener {
                override fun onDismiss(favourites: List<ShoppingListItem>) {
                    shoppingListDetailViewModel.showArticleAddedSnackbar(*favourites.toTypedArray())
                }
            })
        }.show(childFragmentManager, AddFavouritesToShoppingListSheetFragment.TAG)
    }

    /**
     * Opens a scanner for the current list unless the list is at its max limit; in that case the
     * max-limit dialog shows, with the caller's hideBottomSheet. Nothing happens when there is no
     * MainActivity or no current list id.
     */
    internal fun onScanClicked(hideBottomSheet: () -> Unit) {
        getMainActivity(context)?.let { activity ->
            if (shoppingListDetailViewModel.currentShoppingList?.isMaxLimit == true) {
                showMaxLimitAlertDialog(binding, hideBottomSheet)
                return
            }

            val offlineId = shoppingListDetailViewModel.currentShoppingListOfflineId
            offlineId?.let {
                // Only the ScannerX path registers an edit observer. It records the item and
                // queues OPEN_EDIT for the next onResume, because this fragment is not resumed
                // while the scanner is shown.
                val scannerFragment = if (CameraVersionMediator.useOldCamera()) {
                    ScannerFragment.newInstance(it.toString())
                } else {
                    ScannerX.newInstance(it.toString()).apply {
                        setEditObserver(object : ScannerX.EditObserver {
                            override fun onEditRequest(itemId: UUID) {
                                currentItemId = itemId
                                commandStack.push(Command.OPEN_EDIT)
                            }
                        })
                    }
                }
                // Both scanner types are navigated to under the ScannerFragment tag.
                activity.navigateTo(scannerFragment, ScannerFragment.TAG)
            }
        }
    }

    companion object {
        const val TAG = "ShoppingListDetailsFragment"

        private const val KEY_SHOPPING_LIST_OFFLINE_ID = "shoppingListOfflineId"
        private const val KEY_SHOPPING_LIST_INITIAL_SORTING_STORE_ID = "shoppingListInitialSortingStoreId"
        private const val KEY_SHOPPING_LIST_INITIAL_SORTING_STORE_HAS_MAP = "shoppingListInitialSortingStoreHasMap"
        private const val KEY_NAVIGATE_TO_START_ON_BACK = "navigateToStartOnBack"
        const val FRAGMENT_RESULT_ARTICLE_DELETED_KEY = "fragmentResultArticleDeletedKey"
        const val FRAGMENT_RESULT_ARTICLE_DELETED_VALUE = "fragmentResultArticleDeletedValue"

        /**
         * Optional sorting-store values are written only when they are non-null, so a missing key
         * stands for null. The back-navigation flag is always written.
         */
        @Suppress("LongParameterList")
        fun newInstance(
            offlineId: UUID,
            initialSortingStore: SortingStore?,
            initialSortingStoreHasMap: Boolean?,
            navigateToStartOnBack: Boolean = false,
        ) =
            ShoppingListDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_SHOPPING_LIST_OFFLINE_ID, offlineId.toString())
                    initialSortingStore?.id?.let {
                        putInt(KEY_SHOPPING_LIST_INITIAL_SORTING_STORE_ID, it)
                    }
                    initialSortingStoreHasMap?.let {
                        putBoolean(KEY_SHOPPING_LIST_INITIAL_SORTING_STORE_HAS_MAP, it)
                    }
                    putBoolean(KEY_NAVIGATE_TO_START_ON_BACK, navigateToStartOnBack)
                }
            }

        /**
         * Builds a shoppingList deep link; the id parameter is added only when an id is given.
         */
        fun deepLink(shoppingListId: UUID?) = DeepLink.Builder()
            .screen("shoppingList")
            .apply {
                shoppingListId?.let {
                    parameter("id", it.toString())
                }
            }.build()
    }
}
