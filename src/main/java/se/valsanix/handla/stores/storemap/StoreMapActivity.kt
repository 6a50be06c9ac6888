/*
 * Shows one store's floor map, with a bottom-sheet article search that can point out where an
 * article sits. Callers start it through showMap, which packs the store id, profile id, shopping
 * list id, title and format groups into Intent extras; onCreate reads them back. onCreate binds
 * the view model, loads the store name and the map on the io scheduler, and applies the results on
 * the main thread. Once the map is drawn, it passes the requested highlight and focus groups to
 * the view model. Search text is debounced and switched between common articles and search
 * results; choosing a result asks the view model to locate it and collapses the sheet.
 * Subscriptions live in two CompositeDisposables that are cleared in onDestroy.
 */
package se.valsanix.handla.stores.storemap

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding2.widget.RxTextView
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers.io
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.TimeUnit.MILLISECONDS
import se.valsanix.handla.R
import se.valsanix.handla.analytics.TrackerHolder
import se.valsanix.handla.analytics.logStoreMapLocateArticle
import se.valsanix.handla.analytics.logStoreMapSearch
import se.valsanix.handla.common.ui.ClearTextWatcher
import se.valsanix.handla.databinding.ActivityStoreMapBinding
import se.valsanix.handla.extensions.setStatusBarColor
import timber.log.Timber

@AndroidEntryPoint
class StoreMapActivity : Hilt_StoreMapActivity() {

    /**
     * Read from the intent in onCreate and passed unchanged to onFindArticleClick; it is null when
     * the caller gave no profile id.
     */
    private var profileId: String? = null

    private val viewModel by viewModels<StoreMapViewModel>()

    private lateinit var articleSearchAdapter: ArticleSearchAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Assigned in onCreate before the adapter is built; setupArticleSearch reuses it for the
     * keyboard Done action, so it must be set before that method runs.
     */
    lateinit var clickListener: OnItemClickListener
    private lateinit var activityStoreMapBinding: ActivityStoreMapBinding

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables but cleared at the same point; it holds only the
     * selected-format-group subscription.
     */
    private val itemsDisposables = CompositeDisposable()

    /**
     * Read lazily from the intent; it is -1 when the extra is absent, and that value is still
     * passed to loadStoreName, loadMap and the analytics calls.
     */
    private val storeId by lazy { intent.getIntExtra(EXTRA_STORE_ID, -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.ica_white)
        setContentView(R.layout.activity_store_map)
        // The binding inflates the layout again and replaces the view set on the previous line, so
        // every view used below comes from this binding.
        activityStoreMapBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_store_map)
        activityStoreMapBinding.storeMapViewModel = viewModel
        activityStoreMapBinding.articleSearchSheet.setViewModel(viewModel)

        profileId = intent.getStringExtra(EXTRA_PROFILE_ID)
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        activityStoreMapBinding.lifecycleOwner = this
        viewModel.floors.observe(this) {
            // The floor listener is installed only for maps with more than one floor. Index 0
            // shows the enter-floor-two button and hides enter-floor-one; any other index does the
            // reverse, so index 1 shows enter-floor-one.
            if (it.size > 1) {
                activityStoreMapBinding.storeMap.floorIndexListener = object : FloorIndexListener {
                    override fun onFloorChange(floorIndex: Int) {
                        if (floorIndex == 0) {
                            activityStoreMapBinding.enterFloorTwo.visibility = View.VISIBLE
                            activityStoreMapBinding.enterFloorOne.visibility = View.GONE
                        } else {
                            activityStoreMapBinding.enterFloorOne.visibility = View.VISIBLE
                            activityStoreMapBinding.enterFloorTwo.visibility = View.GONE
                        }
                    }
                }
            }
        }

        val formatGroupsToHighlight =
            intent.getStringArrayListExtra(EXTRA_HIGHLIGHTED_FORMAT_GROUPS)
        val formatGroupToFocus = intent.getStringExtra(EXTRA_FOCUSED_FORMAT_GROUP)
        // The cast yields null when no list id was put, so the view model gets null in that case.
        val listId = intent.getSerializableExtra(EXTRA_SHOPPING_LIST_ID) as UUID?
        viewModel.setActiveShoppingList(listId)

        setSupportActionBar(activityStoreMapBinding.toolbar)
        // Non-null here because the toolbar was installed as the action bar on the previous line.
        supportActionBar!!.title = getString(R.string.label_hitta_vara)

        val name = intent.getStringExtra(Intent.EXTRA_TITLE)

        // A title passed by the caller skips the store-name lookup.
        if (name != null) {
            activityStoreMapBinding.storeNameTitle.text = name
        } else {
            // If the lookup fails, the whole toolbar container is hidden rather than showing an
            // empty store name.
            disposables += viewModel.loadStoreName(storeId)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribe({
                    activityStoreMapBinding.storeNameTitle.text = it
                }, { e ->
                    activityStoreMapBinding.toolbarContainer.visibility =
                        if (e != null) View.GONE else View.VISIBLE
                })
        }

        findViewById<Toolbar?>(R.id.toolbar)?.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        // On success, floors are handed to the map, the spinner is hidden and the map is shown. On
        // failure, the empty state replaces the spinner and the map stays hidden.
        disposables += viewModel.loadMap(storeId)
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                activityStoreMapBinding.storeMap.floors = it
                activityStoreMapBinding.progressBar.visibility = View.GONE
                activityStoreMapBinding.storeMap.visibility = View.VISIBLE

                // Queued behind the map view's pending work, so the highlight and focus groups are
                // applied only after the new floors are in place.
                activityStoreMapBinding.storeMap.post {
                    formatGroupsToHighlight?.let {
                        viewModel.updateHighlightedFormatGroups(it.toList())
                    }
                    formatGroupToFocus?.let { viewModel.updateSelectedFormatGroup(it) }
                }

                // Rebuilds the options menu once a map has been loaded.
                invalidateOptionsMenu()
            }, {
                activityStoreMapBinding.progressBar.visibility = View.GONE
                activityStoreMapBinding.emptyState.visibility = View.VISIBLE
                Timber.e("Error when loading map for $storeId")
                Timber.e(it)
            })

        bottomSheetBehavior =
            BottomSheetBehavior.from(activityStoreMapBinding.articleSearchSheet.root)

        // Tapping the search field expands the sheet, even if it already has focus and the focus
        // listener does not fire.
        activityStoreMapBinding.articleSearchSheet.articleSearchField.setOnClickListener {
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Starting collapsed matters: the focus listener reacts only in this state, and
        // onBackPressed finishes only in this state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        // Used both for taps in the result list and for the keyboard Done action. It logs, asks
        // the view model to locate the article, collapses the sheet and hides the keyboard, then
        // collapses the sheet again 150 ms later.
        clickListener = object : OnItemClickListener {
            override fun onItemClick(article: SearchResultArticle) {
                logStoreMapLocateArticle(storeId, article)
                viewModel.onFindArticleClick(profileId, article)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                val imm =
                    activityStoreMapBinding.articleSearchSheet.articleSearchField.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    activityStoreMapBinding.articleSearchSheet.articleSearchField.windowToken,
                    0
                )
                activityStoreMapBinding.articleSearchSheet.articleSearchField.postDelayed({
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }, 150)
            }
        }

        articleSearchAdapter = ArticleSearchAdapter(clickListener)
        activityStoreMapBinding.articleSearchSheet.searchResult.adapter = articleSearchAdapter
        activityStoreMapBinding.articleSearchSheet.searchResult.layoutManager =
            object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

                // Predictive item animations are turned off for the search results.
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
        setupArticleSearch()

        // Each emitted group is forwarded to the view model. Focus then moves to the frame layout,
        // so the search field loses focus.
        itemsDisposables += viewModel.storeMapSelectedFormatGroup
            .observeOn(mainThread())
            .subscribe({
                viewModel.updateSelectedFormatGroup(it)
                activityStoreMapBinding.frameLayout.requestFocus()
            }, {
                Timber.e(it)
            })

        activityStoreMapBinding.enterFloorTwo.setOnClickListener {
            // Moving the map's floor index triggers the floor listener above, which swaps which
            // floor button is visible.
            activityStoreMapBinding.storeMap.floorIndex += 1
        }

        activityStoreMapBinding.enterFloorOne.setOnClickListener {
            activityStoreMapBinding.storeMap.floorIndex -= 1
        }
    }

    /**
     * Wires the search field's focus, clear, Done and text-change handling. It relies on
     * bottomSheetBehavior, clickListener and articleSearchAdapter already being set.
     */
    private fun setupArticleSearch() {
        val searchField = activityStoreMapBinding.articleSearchSheet.articleSearchField
        searchField.setOnFocusChangeListener { _, hasFocus ->
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) return@setOnFocusChangeListener

            if (hasFocus) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                logStoreMapSearch(storeId)
            }
        }

        val context = this
        val clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close)!!
        DrawableCompat.setTint(clearIcon, ContextCompat.getColor(context, R.color.ica_grey_mid))

        // When the text is cleared, the selected format group is reset to null, which drops the
        // map focus set by an earlier pick.
        searchField.addTextChangedListener(object : ClearTextWatcher(searchField, clearIcon) {
            override fun onTextCleared() {
                super.onTextCleared()
                viewModel.updateSelectedFormatGroup(null)
            }
        })
        // Done always consumes the action but acts only if the first list entry is an article.
        // After a search with no matches, the list holds the query string instead, and Done does
        // nothing.
        searchField.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val firstSearchResult = articleSearchAdapter.articleSearchList.firstOrNull()
                if (firstSearchResult is SearchResultArticle) {
                    clickListener.onItemClick(firstSearchResult)
                }
                true
            } else {
                false
            }
        }

        // Text events are debounced by 150 ms and LATEST backpressure keeps only the newest event.
        // switchMap drops the previous query's stream when newer text arrives, so typing three
        // characters within 150 ms runs one query for the full text.
        disposables += RxTextView.afterTextChangeEvents(searchField)
            .debounce(150, MILLISECONDS)
            .toFlowable(LATEST)
            .observeOn(io())
            .switchMap { event ->
                val query = event.editable().toString()

                // An empty query shows the common articles instead of search results. Both
                // branches pair the mapped list with the query that produced it, so the subscriber
                // can tell an empty search from no input.
                if (query.isEmpty()) {
                    viewModel.commonArticles
                        .map { articles ->
                            Pair(articles.map {
                                SearchResultArticle(
                                    it.id,
                                    it.name,
                                    it.parentId,
                                    it.parentIdExtended,
                                    it.maxiFormatCategoryId,
                                    it.kvantumFormatCategoryId,
                                    it.supermarketFormatCategoryId,
                                    it.naraFormatCategoryId
                                )
                            }, query)
                        }
                        .toFlowable(LATEST)
                } else {
                    viewModel.searchArticle(query)
                        .map { articles ->
                            Pair(articles.map {
                                SearchResultArticle(
                                    it.id,
                                    it.name,
                                    it.parentId,
                                    it.parentIdExtended,
                                    it.maxiFormatCategoryId,
                                    it.kvantumFormatCategoryId,
                                    it.supermarketFormatCategoryId,
                                    it.naraFormatCategoryId
                                )
                            }, query)
                        }
                }
            }
            .observeOn(mainThread())
            .subscribe({
                // Results are shown when there are matches or the query is blank. A non-blank
                // query with no matches replaces the list with the query string and marks the
                // query invalid, for example zero matches for "abc" gives the list ["abc"].
                val isValidSearch = if (it.first.isNotEmpty() || it.second.isBlank()) {
                    articleSearchAdapter.articleSearchList = it.first
                    true
                } else if (it.second.isNotBlank()) {
                    articleSearchAdapter.articleSearchList = listOf(it.second)
                    false
                } else {
                    true
                }

                activityStoreMapBinding.articleSearchSheet.setValidQuery(isValidSearch)
                // The list is replaced wholesale, so the whole adapter is refreshed.
                articleSearchAdapter.notifyDataSetChanged()
            }, {
                Timber.e("Error when searching for articles.")
                Timber.e(it)
            })

    }

    override fun onResume() {
        super.onResume()
        // Nothing is tracked when TrackerHolder has no tracker.
        TrackerHolder.get()?.setActiveScreen("hitta vara", null)
    }

    override fun onPause() {
        super.onPause()
        //Resetting the selected format group
        if (isFinishing) viewModel.updateSelectedFormatGroup(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_store_map, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help item opens the drawer on the help sheet; any other item is reported as not
        // handled.
        if (item.itemId == R.id.open_help) {
            activityStoreMapBinding.storeMapDrawerLayout.openDrawer(activityStoreMapBinding.helpSheet!!.root)
            return true
        }
        return false
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_COLLAPSED -> finish()
            else -> {
                activityStoreMapBinding.articleSearchSheet.articleSearchField.text?.clear()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the pending map, name, search and selection subscriptions, so none of
        // them touches the binding after destroy.
        disposables.clear()
        itemsDisposables.clear()
    }

    /**
     * Implemented in onCreate and given to ArticleSearchAdapter, so list taps and the Done action
     * share one path.
     */
    interface OnItemClickListener {
        fun onItemClick(article: SearchResultArticle)
    }

    /**
     * Built in setupArticleSearch from the view model's articles, where parentId becomes groupId
     * and parentIdExtended becomes groupIdExtended.
     */
    data class SearchResultArticle(
        val id: Int,
        val name: String,
        val groupId: Int,
        val groupIdExtended: Int,
        val maxiFormatCategoryId: String,
        val kvantumFormatCategoryId: String,
        val supermarketFormatCategoryId: String,
        val naraFormatCategoryId: String,
    ) {
        fun formatGroup(
            storeProfileId: Int
        ): String? {
            // Picks one of the four category ids by profile number, for example formatGroup(3)
            // returns supermarketFormatCategoryId; any other number gives null.
            return when (storeProfileId) {
                1 -> maxiFormatCategoryId
                2 -> kvantumFormatCategoryId
                3 -> supermarketFormatCategoryId
                4 -> naraFormatCategoryId
                else -> null
            }
        }
    }

    companion object {

        /**
         * Keys shared by showMap, which writes the extras, and onCreate, which reads them.
         */
        const val EXTRA_STORE_ID = "storeId"
        const val EXTRA_PROFILE_ID = "profileId"
        const val EXTRA_HIGHLIGHTED_FORMAT_GROUPS = "highlightedFormatGroups"
        const val EXTRA_FOCUSED_FORMAT_GROUP = "focusedFormatGroup"
        const val EXTRA_SHOPPING_LIST_ID = "shoppingListId"

        /**
         * Show map, optionally for a [storeName], [storeId], [profileId],
         * [highlightedFormatGroups], [shoppingListId] and [focusedFormatGroup].
         *
         * The argument [storeName] is not necessary for fetching and launching
         * StoreMapActivity, but will display a more relevant title while the activity
         * is being launched. You can submit a null value and let StoreMapActivity
         * fetch the store name it needs.
         */
        @JvmStatic
        fun showMap(
            context: Context,
            storeName: String? = null,
            storeId: Int?,
            profileId: String?,
            highlightedFormatGroups: List<String>?,
            shoppingListId: UUID?,
            focusedFormatGroup: String? = null
        ) {
            Timber.d("Show map for store $storeId")
            with(Intent(context, StoreMapActivity::class.java)) {
                putExtra(EXTRA_STORE_ID, storeId)
                putExtra(EXTRA_PROFILE_ID, profileId)
                putExtra(EXTRA_SHOPPING_LIST_ID, shoppingListId)
                putExtra(Intent.EXTRA_TITLE, storeName)
                putExtra(EXTRA_FOCUSED_FORMAT_GROUP, focusedFormatGroup)

                // Left out when null or empty, so onCreate gets null and skips the highlight
                // update.
                if (!highlightedFormatGroups.isNullOrEmpty())
                    putStringArrayListExtra(
                        EXTRA_HIGHLIGHTED_FORMAT_GROUPS, ArrayList(highlightedFormatGroups)
                    )

                // Unwrap the context until the hosting Activity is found
                var innerContext = context
                // A chain of wrappers, such as a theme wrapper around an activity, is walked one
                // baseContext at a time. If no Activity is found, for example when the chain ends
                // in a non-wrapper context, the loop exits and the launch fails with an exception.
                while (innerContext is ContextWrapper) {
                    if (innerContext is Activity) {
                        innerContext.startActivity(this)
                        return
                    }
                    innerContext = innerContext.baseContext
                }
                throw IllegalArgumentException("Invalid context used for launching StoreMapActivity!")
            }
        }
    }

}
