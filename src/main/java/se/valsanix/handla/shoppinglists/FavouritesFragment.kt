/*
 * Shows the user's favourites in a list and drives a search bottom sheet, owned by the parent
 * ShoppingListsMainFragment, for adding new favourites. The view model is scoped to the parent
 * fragment. Its favourites LiveData is rebuilt into adapter rows (favourites plus a trailing
 * add-to-shopping-list entry) and diffed into the adapter. Typed text flows through an Rx pipeline
 * that turns each query into suggestion rows, each matched against the current favourite list.
 * Swiping left soft-deletes with an undo snackbar, and drag reordering is allowed only when the
 * alphabetical preference is off. onPause closes the sheet, commits pending deletions and saves
 * any title edit still in progress.
 */
package se.valsanix.handla.shoppinglists

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import se.valsanix.handla.DetectKeyBoardEditText
import se.valsanix.handla.DividerItemDecoration
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.accounts.AccountRepository
import se.valsanix.handla.analytics.logFavouriteReorderItem
import se.valsanix.handla.analytics.logFavouriteUndoDeletion
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.camera.CameraVersionMediator
import se.valsanix.handla.databinding.FragmentFavouriteItemsBinding
import se.valsanix.handla.databinding.ItemFavouriteBinding
import se.valsanix.handla.databinding.ShoppingListSearchSheetBinding
import se.valsanix.handla.extensions.showNegativeSnackBar
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.scanner.scannerv1.ScannerFragment
import se.valsanix.handla.scanner.scannerv2.ScannerX
import se.valsanix.handla.shoppinglists.adapter.AddArticleItem
import se.valsanix.handla.shoppinglists.adapter.AddShoppingListener
import se.valsanix.handla.shoppinglists.adapter.FavouriteListener
import se.valsanix.handla.shoppinglists.adapter.FavouritesAdapter
import se.valsanix.handla.shoppinglists.adapter.ShoppingListAddItemAdapter
import se.valsanix.handla.shoppinglists.models.SearchItem
import se.valsanix.handla.shoppinglists.touch.FavouriteListItemMoveHelper
import se.valsanix.handla.shoppinglists.touch.ShoppingListSwipeTouchCallback
import se.valsanix.handla.shoppinglists.viewmodel.FavouritesViewModel
import se.valsanix.handla.shoppinglists.viewmodel.NoSpaceTextWatcher
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class FavouritesFragment: Hilt_FavouritesFragment(), FavouriteListener {

    @Inject
    @Named("AppPreferences")
    lateinit var appPrefs: SharedPreferences

    /**
     * Scoped to the parent fragment, so other fragments that resolve the view model the same way
     * share this instance and its state, such as scheduledForDelete.
     */
    val viewModel: FavouritesViewModel by viewModels(ownerProducer = { requireParentFragment() })
    lateinit var binding: FragmentFavouriteItemsBinding
    /**
     * Not inflated here: onCreateView takes the parent fragment's sheet binding, so the sheet's
     * views and listeners are shared with the parent.
     */
    lateinit var articleSearchSheet: ShoppingListSearchSheetBinding
    /**
     * Created at construction with this fragment as its FavouriteListener, so onStartDrag and
     * nameChange below are called from the list rows.
     */
    private var adapter: FavouritesAdapter = FavouritesAdapter(this)
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Holds the search and editor-action subscriptions made in setupArticleSearch; cleared in
     * onDestroyView.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    var snackBar: Snackbar? = null

    /**
     * Handles taps on a row in the horizontal search result list inside the bottom sheet.
     */
    private val articleAddAdapter = ShoppingListAddItemAdapter(object : ShoppingListAddItemAdapter.Callback {
        override fun onArticleClick(item: AddArticleItem) {
            if(item.isAddedToFavouriteList){
                // A favourite that was swiped away but not yet deleted still shows as added, so it
                // is matched by article id or by text against scheduledForDelete.
                val isItemAlreadyScheduledForDelete = viewModel.scheduledForDelete.map { it.articleId }.contains(item.articleId) || viewModel.scheduledForDelete.map { it.text }.contains(item.name)
                // If the item is not pending deletion it really is a favourite, so only a warning
                // is shown; otherwise the tap restores it through undoDeletion.
                if(!isItemAlreadyScheduledForDelete) {
                    // The first character is title-cased, so "milk" becomes "Milk", followed by
                    // the localized "already in favourites" text.
                    snackBar = articleSearchSheet.snackBarLayout.showNegativeSnackBar(binding.root.context, "${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }} ${context?.getString(R.string.label_snack_bar_exists_favourites)}")
                }else{
                    viewModel.undoDeletion(item)
                }
            }else {
                // Adding clears the field and resets the hint, so the sheet stays open for the
                // next item.
                viewModel.addFavourite(item)
                articleSearchSheet.articleSearchField.text.clear()
                articleSearchSheet.articleSearchField.setHint(R.string.label_shopping_list_hint_search_expanded)
                snackBar = articleSearchSheet.snackBarLayout.showPositiveSnackBar(binding.root.context, "${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }} ${context?.getString(R.string.label_snack_bar_add_favourites)}")
            }
        }})

    private lateinit var touchCallback: ShoppingListSwipeTouchCallback
    private var itemMoveHelper: FavouriteListItemMoveHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavouriteItemsBinding.inflate(inflater, container, false)
        // Asked on every view creation, so returning to the fragment reloads the list.
        viewModel.loadFavouriteList()
        (this.parentFragment as ShoppingListsMainFragment).articleSearchSheet().also { articleSearchSheet = it }
        (this.parentFragment as ShoppingListsMainFragment).getOverLayView().setOnClickListener { closeBottomSheet() }
        // The keyboard back event closes the whole sheet, ignoring the closed argument, so hiding
        // the keyboard with Back also collapses the search.
        articleSearchSheet.articleSearchField.callback = (object : DetectKeyBoardEditText.KeyBoardBackEvent{
            override fun keyBoardClose(closed: Boolean){
                closeBottomSheet()
            }})
        return binding.root
    }


    override fun getScreenName() = "favoritvaror"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.refreshFavourites.setColorSchemeResources(R.color.swipe_list_background)
        // The spinner is not stopped here; the observer below sets it from the sync work's state.
        binding.refreshFavourites.setOnRefreshListener {
            viewModel.syncFavourites()
        }
        // The spinner shows while any WorkInfo reports RUNNING; an empty list or finished work
        // turns it off.
        viewModel.isSyncingFavourites().observe(viewLifecycleOwner) { info ->
            binding.refreshFavourites.isRefreshing = info.any { workInfo -> workInfo.state == WorkInfo.State.RUNNING }
        }
        // Trailing static row added after the favourites; its action opens a sheet for choosing a
        // shopping list.
        val addStaticText = object : AddShoppingListener {
            override fun addToShoppingList() {
                val showShoppingList = ShoppingListFavouritesSheetFragment.newInstance()
                logShoppingListOpen()
                showShoppingList.show(MainActivity.getMainActivity(context)?.supportFragmentManager!!, ShoppingListFavouritesSheetFragment.TAG)
                // The chosen list opens the sheet for adding favourites to it.
                showShoppingList.setDialogDismissListener(ShoppingListChosenDismissListener(this@FavouritesFragment))
            }
        }

        // The listeners installed here read bottomSheetBehavior only when they fire, so they may
        // be set before the behavior is assigned further down.
        setupArticleSearch()
        binding.favouritesList.apply {
            layoutManager = LinearLayoutManager(requireView().context, LinearLayoutManager.VERTICAL, false)
            adapter = this@FavouritesFragment.adapter
        }
        // Rebuilds the rows on each emission. With the preference on, ["banana", "Apple"] becomes
        // [Apple, banana, add-row], with no row draggable; with it off the view model's order is
        // kept and rows are draggable. An empty list yields no rows at all, not even the add-row,
        // and shows the empty content view instead.
        viewModel.favourites().observe(viewLifecycleOwner) { fav ->
            val isAlphaBeticalOn = appPrefs.getBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_FAVOURITES, false)
            // The previous rows are captured before being replaced, so the diff can compare old
            // and new.
            val oldFav = adapter.favourites
            val dataSet = mutableListOf<Any>()
            if (fav.isNotEmpty()) {
                val favAdapterData = fav.map { FavouriteItemDragAble(it, isDraggAble = isAlphaBeticalOn.not()) }
                val finalList = if (isAlphaBeticalOn) {
                    favAdapterData.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.favourite.text })
                } else {
                    favAdapterData
                }
                dataSet.addAll(finalList)
                dataSet += addStaticText

                binding.emptyContent.visibility = View.GONE
            } else {
                binding.emptyContent.visibility = View.VISIBLE
            }
            adapter.favourites = dataSet
            // The layout state is saved before the diff is dispatched and restored after, so
            // inserted or moved rows do not change the scroll position.
            val state: Parcelable? = binding.favouritesList.layoutManager!!.onSaveInstanceState()
            val newFav = dataSet
            FavouritesDiffUtil.calculateDiff(oldFav, newFav).dispatchUpdatesTo(adapter)
            binding.favouritesList.layoutManager!!.onRestoreInstanceState(state)
        }

        // The shared sheet's label is set for the favourites context each time the view is
        // created.
        articleSearchSheet.addTextView.text = context?.getString(R.string.label_add_favourite_items)
        articleSearchSheet.scanToShoppingList.setOnClickListener {
            // CameraVersionMediator chooses between the old scanner and the CameraX-based one;
            // both open in favourites mode.
            MainActivity.getMainActivity(requireView().context)?.navigateTo(if (CameraVersionMediator.useOldCamera()) ScannerFragment.newInstanceFavourites() else ScannerX.newInstanceFavourites(), ScannerFragment.TAG)
        }

        bottomSheetBehavior = BottomSheetBehavior.from(
            articleSearchSheet.root
        ).apply {
            // Collapsing empties the field and restores the collapsed hint; expanding shows the
            // expanded hint.
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            with(articleSearchSheet.articleSearchField) {
                                text.clear()
                                setHint(R.string.shopping_search_field_hint)
                            }
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            articleSearchSheet.articleSearchField.setHint(R.string.label_shopping_list_hint_search_expanded)
                        }
                        else -> Unit
                    }

                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        // The sheet starts collapsed and cannot be dragged, so it expands only through the focus
        // and click handlers in setupArticleSearch.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isDraggable = false
        articleSearchSheet.searchResult.apply {
            layoutManager = LinearLayoutManager(requireView().context, LinearLayoutManager.HORIZONTAL, false)
            adapter = articleAddAdapter
        }
        // Only the right-hand delete background is provided, matching the single left-swipe
        // action; a right swipe does nothing.
        touchCallback =
            object : ShoppingListSwipeTouchCallback() {

                override fun getForegroundLayout(viewHolder: RecyclerView.ViewHolder): View? {
                    return viewHolder.itemView.findViewById(R.id.foreground_layout)
                }

                override fun getLeftBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? = null

                override fun getRightBackgroundLayout(viewHolder: RecyclerView.ViewHolder): View? {
                    return viewHolder.itemView.findViewById(R.id.delete_background_layout)
                }

                override fun onSwipeLeft(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    // The row's binding is recovered from its view. Rows that are not
                    // ItemFavouriteBinding, such as the add-row, or rows with no bound favourite
                    // are ignored.
                    val binding = DataBindingUtil.getBinding<ViewDataBinding>(viewHolder.itemView) as? ItemFavouriteBinding
                    val dataItem = binding?.favourite
                    if (dataItem != null) {
                        // The deletion is only scheduled here; the snackbar offers undo before
                        // deleteItem commits it.
                        viewModel.softDeleteItem(dataItem)
                        showSnackBarUndo(dataItem)
                    }
                }

                override fun onSwipeRight(viewHolder: RecyclerView.ViewHolder)=Unit
            }

        val container = activity?.findViewById<ConstraintLayout>(R.id.activity_main )
        // Swiping is disabled while the soft keyboard takes up more than a quarter of the screen
        binding.shoppingListsMainRoot.viewTreeObserver.addOnGlobalLayoutListener {
            container?.let {
                val r = Rect()
                container.getWindowVisibleDisplayFrame(r)
                val screenHeight = container.rootView.height
                val keypadHeight = screenHeight - r.height()
                touchCallback.enabled = keypadHeight <= screenHeight * 0.25
            }
        }

        // Swipe handling is attached here; drag reordering is managed separately by
        // FavouriteListItemMoveHelper.
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.favouritesList)
        itemMoveHelper = FavouriteListItemMoveHelper(
            binding.favouritesList, adapter,
            object : FavouriteListItemMoveHelper.Callback {
                // Receives the full new order after a drag and passes the unwrapped favourites to
                // the view model to persist.
                override fun onItemMoved(fav: List<FavouriteItemDragAble>) {
                    viewModel.itemsRearranged(fav.map { it.favourite })
                }

                override fun logItemMoved(fav: FavouriteItemDragAble) {
                    logFavouriteReorderItem(fav.favourite)
                }
            }
        )

        // Opened in the child fragment manager, so the suggestions sheet belongs to this fragment.
        binding.showSuggestionsButton.setOnClickListener {
            val showAddCommon = AddCommonToFavouritesSheetFragment.newInstance()
            showAddCommon.show(this.childFragmentManager, AddCommonToFavouritesSheetFragment.TAG)
            // The added suggestions are confirmed in a snackbar.
            showAddCommon.setDialogDismissListener(FavouriteAddedDismissListener(this))
        }
    }

    /**
     * Reverses the sheet's open state: pan mode, hidden keyboard, an empty unfocused field, a
     * collapsed sheet, and the parent's animations undone. Clearing focus fires the focus listener
     * with hasFocus false while the sheet is not yet collapsed, which brings the navigation view
     * back.
     */
    fun closeBottomSheet() {
        (activity as MainActivity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        with(articleSearchSheet.articleSearchField) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    windowToken,
                    0
                )
            text.clear()
            clearFocus()
        }
        // Collapse is delayed 250 ms, matching the delayed expand, so the keyboard has time to
        // hide first; if the view is gone by then, nothing is posted.
        view?.postDelayed({ bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }, 250)
        (this.parentFragment as ShoppingListsMainFragment).run {
            removeScanButtonAnim(false)
            animateOverLay(false)
        }
    }

    private fun setupArticleSearch() {
        with(articleSearchSheet.articleSearchField) {
            articleSearchSheet.searchResult.addItemDecoration(DividerItemDecoration(ContextCompat.getDrawable(binding.root.context, R.drawable.inset_small_divider), 1, arrayOf(), 1))
            // Gaining focus while the sheet is not expanded switches to resize mode, hides the
            // navigation view and expands the sheet after 250 ms. Losing focus while the sheet is
            // not collapsed reverses those steps. The overlay animations run on every focus
            // change.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                (this@FavouritesFragment.parentFragment as ShoppingListsMainFragment).run {
                    animateOverLay(true)
                    removeScanButtonAnim(true)
                }
                if (!hasFocus || bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    if (!hasFocus) {
                        if(bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                            (activity as MainActivity).setNavigationViewVisibility(true)
                            setSoftInputAdjustResize(false)
                        }
                    }
                } else {
                    setSoftInputAdjustResize(true)
                    (activity as MainActivity).setNavigationViewVisibility(false)
                    view?.postDelayed({ bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }, 250)
                }
            }
            // A click on a field that already has focus fires no focus change, so this handler
            // expands the sheet again if it was left collapsed.
            setOnClickListener {
                (this@FavouritesFragment.parentFragment as ShoppingListsMainFragment).run {
                    animateOverLay(true)
                    removeScanButtonAnim(true)
                }
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    setSoftInputAdjustResize(true)
                    view?.postDelayed({ bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }, 250)
                }
            }

            // Handles the keyboard's Done action. Blank text closes the sheet; otherwise the first
            // suggestion is added, which the pipeline below orders as the exact match or the typed
            // query.
            disposables += RxTextView.editorActionEvents(this)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.actionId() == EditorInfo.IME_ACTION_DONE) {
                        if(text.isBlank()) {
                            closeBottomSheet()
                        }else {
                            val item = articleAddAdapter.items.firstOrNull() as AddArticleItem
                            if (item.isAddedToFavouriteList) {
                                articleSearchSheet.snackBarLayout.showNegativeSnackBar(binding.root.context, "${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }} ${this@FavouritesFragment.context?.getString(R.string.label_snack_bar_exists_favourites)}")
                            } else {
                                viewModel.addFavourite(item)
                                articleSearchSheet.articleSearchField.text.clear()
                                articleSearchSheet.articleSearchField.setHint(R.string.label_shopping_list_hint_search_expanded)
                                articleSearchSheet.snackBarLayout.showPositiveSnackBar(binding.root.context, "${item.name.replaceFirstChar { it.titlecase(Locale.ROOT) }} ${this@FavouritesFragment.context?.getString(R.string.label_snack_bar_add_favourites)}")
                            }
                        }
                    }
                }, { Timber.e("Failed to complete action") })
        }
        // The relay receives text through NoSpaceTextWatcher; startWith("") makes common articles
        // show before anything is typed.
        with(PublishRelay.create<String>()) {
            articleSearchSheet.articleSearchField.addTextChangedListener(
                NoSpaceTextWatcher(
                    this,
                    articleSearchSheet.articleSearchField
                )
            )
            startWith("")
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(Schedulers.computation())
                .switchMap {
                    if (it.isEmpty()) {
                        return@switchMap viewModel.commonArticles
                            .map { commonFavorites ->
                                SearchItem(it, commonFavorites)
                            }
                    }
                    return@switchMap viewModel.searchArticle(it)
                        .map { results ->
                            SearchItem(it, articlesMatch = results)
                        }
                }
                .switchMap { item -> viewModel.favouriteList().map { Pair(item, it) } }
                .retry()
                .map { (result, favouriteList) ->
                    val finalList = if (result.commonArticlesMatch.isEmpty()) {
                        if (result.articlesMatch.isNotEmpty()) {
                            val resultsList = result.articlesMatch
                            // The result whose name or plural name equals the query, ignoring
                            // case, goes first. For query "egg" and results [Eggplant, Egg], the
                            // index is 1, giving [Egg, Eggplant].
                            val indexExactMatch =
                                resultsList.indexOfFirst { item ->
                                    result.rawQuery.equals(item.name, ignoreCase = true) ||
                                            result.rawQuery.equals(
                                                item.pluralName,
                                                ignoreCase = true
                                            )
                                }

                            if (indexExactMatch != -1) {
                                val exactMatchItem =
                                    AddArticleItem.withArticle(
                                        resultsList[indexExactMatch],
                                        favouriteList.find { it.articleId == resultsList[indexExactMatch].id },
                                        quantity = result.quantity
                                    )
                                val newList = resultsList.toMutableList()
                                newList.removeAt(indexExactMatch)
                                listOf(exactMatchItem) + newList.map {
                                    AddArticleItem.withArticle(it, favouriteList.find { item -> item.articleId == it.id }, quantity =  result.quantity)
                                }
                            } else {
                                // Without an exact match, the typed text itself is offered first
                                // as a free-text item, followed by the search results.
                                listOf(
                                    AddArticleItem.withQuery(
                                        result.rawQuery,
                                        favouriteList.find { result.rawQuery.equals(it.text, ignoreCase = true) },
                                        quantity = result.quantity
                                    )
                                ) + resultsList.map {
                                    AddArticleItem.withArticle(it, favouriteList.find { item -> item.articleId == it.id }, quantity = result.quantity)
                                }
                            }
                        } else {
                            // No results: only the raw-query item is offered, and nothing at all
                            // when its name is blank.
                            val rawQueryItem = AddArticleItem.withQuery(query = result.rawQuery, favouriteItem = favouriteList.find { result.rawQuery.equals(it.text, ignoreCase = true) }, quantity =  result.quantity)
                            if(rawQueryItem.name.isNotBlank()) listOf(rawQueryItem) else emptyList()
                        }
                    } else {
                        result.commonArticlesMatch.map {
                            AddArticleItem.withCommonArticle(it, favouriteList.find { item -> item.articleId == it.articleId }, quantity =  result.quantity)
                        }
                    }
                    // The favourite list travels along in the pair, but only the suggestion list
                    // is used below.
                    return@map Pair(finalList, favouriteList)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    articleAddAdapter.items = it.first
                    // The whole suggestion list is replaced and redrawn on each emission.
                    articleAddAdapter.notifyDataSetChanged()
                }.let {
                    disposables += it
                }
        }
    }

    /**
     * Passes the flag to MainActivity's inset listener; it is enabled while the sheet opens and
     * disabled when focus leaves.
     */
    private fun setSoftInputAdjustResize(enable: Boolean) {
        (activity as MainActivity).setInsetListener(enable)
    }

    /**
     * Shows the removal message with an undo action. Undo takes the item out of scheduledForDelete
     * and refreshes, so it reappears in the list.
     */
    fun showSnackBarUndo(item: Favourite) {
        snackBar = articleSearchSheet.snackBarLayout.showPositiveSnackBar(
            binding.root.context,
            "${item.text.replaceFirstChar { it.titlecase(
                Locale.getDefault()
            ) }}${getString(R.string.label_snack_bar_removed_item)}", getString(R.string.label_undo),
            onClickListener = {
                logFavouriteUndoDeletion(item)
                viewModel.scheduledForDelete.remove(item)
                viewModel.refreshList()
            },
            callback = { isUndoClicked ->
                if (isUndoClicked) {
                    // The callback receives the flag when the snackbar ends; deleteItem is called
                    // only when it is true.
                    viewModel.deleteItem()
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Closing the sheet and committing scheduled deletions here means a pending undo does not
        // survive leaving the screen.
        closeBottomSheet()
        viewModel.deleteItem()
        for (i in 0..adapter.itemCount) {
            // Holders exist only for laid-out rows; other positions give null and are skipped.
            val holder = binding.favouritesList.findViewHolderForAdapterPosition(i)
            if (holder is FavouritesAdapter.FavouriteViewHolder) {
                // A title still focused at pause is saved if its trimmed text is non-empty and
                // differs from the bound favourite's text.
                if (holder.viewBinding.favouriteTitle.hasFocus()) {
                    val newItemName = holder.viewBinding.favouriteTitle.text.toString().trim()
                    val oldItem = holder.viewBinding.favourite
                    if (newItemName.isNotEmpty() && oldItem != null && newItemName != oldItem.text) {
                        // The favourite to rename is taken from the adapter's rows at the same
                        // position.
                        val item = adapter.favourites.getOrNull(i) as? FavouriteItemDragAble
                        if (item != null) {
                            viewModel.nameChange(item.favourite, newItemName)
                        }
                    }
                }
                // Focus is cleared on every favourite row, whether or not it was saved.
                holder.viewBinding.favouriteTitle.clearFocus()
            }
        }
    }

    override fun onDestroyView() {
        // Stops the search and editor subscriptions, which touch this view's bindings, before the
        // view is destroyed.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStartDrag(viewBinding: ViewDataBinding) {
        // Drag is refused while alphabetical order is on, matching the isDraggAble flag set when
        // the rows are built.
        if (!appPrefs.getBoolean(AccountRepository.KEY_ALPHABETICAL_ORDER_FAVOURITES, false)) {
            itemMoveHelper?.startDrag(binding.favouritesList.getChildViewHolder(viewBinding.root))
        }
    }

    /**
     * Called from a row when its title is edited; the wrapper is unwrapped for the view model.
     */
    override fun nameChange(item: FavouriteItemDragAble, name: String) {
        viewModel.nameChange(item.favourite, name)
    }

    /**
     * Adapter row wrapping a favourite with whether it may be dragged; false whenever alphabetical
     * order is on.
     */
    data class FavouriteItemDragAble(val favourite: Favourite, val isDraggAble: Boolean)

    companion object {
        @JvmStatic
        fun newInstance() = FavouritesFragment()
    }
}
