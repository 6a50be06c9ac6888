/*
 * Runs a recipe search screen whose one list switches between filter categories and search
 * results, based on the view model's shouldShowFilterSettings flag. Query text is debounced into
 * searches. Filter taps go through viewModel.setChecked, and the horizontal applied-filter strip
 * is rebuilt from selectedFilters on every change. Before display, search results are merged with
 * saved recipe ids so each row carries its favourite state. Compose hosts in the layout show the
 * manage, save and snackbar UI, opened by writing a recipe wrapper into manageRecipeState or
 * showSaveRecipeModalBottomSheet.
 */
package se.valsanix.handla.recipes

import se.valsanix.handla.recipes.crudsnackbar.SnackBars
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.toPublisher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.TransitionSet

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logSaveRecipe
import se.valsanix.handla.analytics.logSelectRecipe
import se.valsanix.handla.analytics.logShareRecipe
import se.valsanix.handla.analytics.logSortRecipes
import se.valsanix.handla.databinding.FragmentSearchRecipeBinding
import se.valsanix.handla.extensions.shareRecipe
import se.valsanix.handla.recipes.api2.RecipeV2.Recipe
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilter
import se.valsanix.handla.recipes.api2.RecipeV2.RecipeFilterCategory
import se.valsanix.handla.recipes.managerecipe.ManageRecipe
import se.valsanix.handla.recipes.managerecipe.manageRecipeBottomSheet
import se.valsanix.handla.recipes.managerecipe.saveRecipeAddedToShoppingListDialog
import se.valsanix.handla.recipes.managesaverecipe.ManageSaveRecipe
import se.valsanix.handla.recipes.managesaverecipe.manageSaveRecipeSheet
import se.valsanix.handla.recipes.navigation.RecipeNavigationEffect

/**
 * Both view models come from viewModels(), so they are scoped to this fragment and outlive a
 * recreated view. Observers are re-registered against viewLifecycleOwner each time onViewCreated
 * runs.
 */
@AndroidEntryPoint
class SearchRecipeFragment : Hilt_SearchRecipeFragment(), SnackBarRoot {

    companion object {
        const val TAG = "SearchRecipeFragment"

        /**
         * Enter and return transitions share one set that animates both bounds and transforms.
         * Overlap is allowed so the next screen's shared elements can start moving before this one
         * has fully left.
         */
        fun newInstance(): SearchRecipeFragment {
            return SearchRecipeFragment().apply {
                val transitionBounds = TransitionSet().apply {
                    addTransition(ChangeBounds())
                    addTransition(ChangeTransform())
                }
                sharedElementEnterTransition = transitionBounds
                sharedElementReturnTransition = transitionBounds
                allowEnterTransitionOverlap = true
                allowReturnTransitionOverlap = true
            }
        }
    }

    override fun getScreenName(): String =
        "sök recept"

    /**
     * Reads the binding, so it is valid only after onCreateView has inflated the layout.
     */
    override val rootView: View
        get() = bindings.root

    private lateinit var bindings: FragmentSearchRecipeBinding
    private lateinit var selectedFiltersAdapter: FilterItemAdapter
    private lateinit var recipeFilterCategoryAdapter: RecipeFilterCategoryAdapter
    private lateinit var recipesSearchAdapter: RecipesSearchAdapter
    /**
     * Stays null until onViewCreated subscribes to the query stream.
     */
    private var queryDisposable: Disposable? = null
    private val viewModel: SearchRecipeViewModel by viewModels()
    private val recipesViewModel: RecipeViewModel by viewModels()
    /**
     * Holds the id of the recipe whose detail screen was opened. onResume consumes it once and
     * then clears it.
     */
    private var lastOpenedRecipeDetail: Long? = null
    /**
     * Null means no recipe is handed to the manage sheet. onMoreClick fills it with the tapped
     * recipe.
     */
    private val manageRecipeState = mutableStateOf<ManageRecipeData?>(null)
    private val showSaveRecipeModalBottomSheet = mutableStateOf<ManageSaveRecipeData?>(null)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        bindings = FragmentSearchRecipeBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Lets binding expressions that read LiveData stop observing together with the view.
        bindings.lifecycleOwner = viewLifecycleOwner
        // The search bar gets focus and the keyboard as soon as the screen opens.
        bindings.searchBar.requestFocusFromTouch()
        showSoftInputForSearchBar()

        recipeFilterCategoryAdapter = RecipeFilterCategoryAdapter()
        selectedFiltersAdapter = FilterItemAdapter()
        recipesSearchAdapter = RecipesSearchAdapter(object : RecipeSearchClickListener {
            override fun onFavouriteClicked(recipe: Recipe, isFavourite: Boolean) {
                // The save call runs only for a recipe that is not yet a favourite. The save sheet
                // below opens in both cases.
                if (!isFavourite){
                    logSaveRecipe(recipe.id, recipe.title)
                    recipesViewModel.saveRecipe(recipe)
                }
                showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe)
            }

            override fun onClick(recipe: Recipe) {
                logSelectRecipe(recipe.id, recipe.title)
                // Remembered so that onResume can refresh this recipe after returning from its
                // detail screen.
                lastOpenedRecipeDetail = recipe.id
                MainActivity.getMainActivity(requireContext())?.navigateTo(
                    RecipeDetailFragment.newInstance(
                            recipe.id
                    ),
                    RecipeDetailFragment.TAG
                )
            }
            override fun onMoreClick(recipe: Recipe) {
                manageRecipeState.value = ManageRecipeData(recipe)
            }
        }
        )

        bindings.recyclerView.layoutManager = LinearLayoutManager(context)

        // The offers scroll hook is registered only when the offers config enables it for search.
        if (viewModel.offersOnRecipeConfig.search) {
            bindings.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = bindings.recyclerView.layoutManager as LinearLayoutManager
                    val lastVisible = layoutManager.findFirstVisibleItemPosition()
                    // The first visible position is passed on whenever it is a multiple of 20,
                    // such as 0, 20 or 40. At position 37 nothing is sent.
                    if (lastVisible % 20 == 0) {
                        viewModel.handleRecipesWithOffers(lastVisible)
                    }
                }
            })
        }
        bindings.appliedFilters.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindings.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // 72dp is converted to pixels once per decoration. On a density-3 screen this gives
            // 216px.
            private val margin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    72f,
                    resources.displayMetrics
            ).toInt()

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the last row gets the extra bottom space, and only while filter settings
                // are shown. Every other row keeps the default offsets.
                if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
                        && viewModel.shouldShowFilterSettings.value!!
                ) {
                    outRect.bottom = margin
                } else {
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
        })

        bindings.viewModel = viewModel

        bindings.searchToolbar.setNavigationOnClickListener {
            // With filter settings open and results already loaded, the navigation icon only
            // closes the filter panel. Otherwise it hides the keyboard and performs a normal back.
            if (viewModel.shouldShowFilterSettings.value!!
                    && viewModel.searchResults().value != null
            ) viewModel.shouldShowFilterSettings.value = false
            else {
                hideSoftInputFromSearchBar()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // skip(1) drops the value the LiveData publisher emits on subscription, so opening the
        // screen does not search. debounce turns fast typing into one search 500ms after the last
        // change. The filter suppresses searches while the filter panel is open.
        queryDisposable = Flowable.fromPublisher(viewModel.query.toPublisher(viewLifecycleOwner))
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .filter { !viewModel.shouldShowFilterSettings.value!! }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.search() }

        // Category rows are added only while filter settings are showing. Otherwise the new
        // categories are ignored here and picked up when the panel is next opened.
        viewModel.allFilters().observe(viewLifecycleOwner, { t ->
            if (viewModel.shouldShowFilterSettings.value!!) {
                with(bindings.recyclerView) {
                    adapter = recipeFilterCategoryAdapter.apply {
                        t?.forEach { rcf ->
                            categoryList.add(
                                FilterGroupItem(rcf) { filter, isSelected ->
                                    if (rcf.singleChoice) {
                                        rcf.options.filter { rf -> rf.id != filter.id }
                                                .forEach { rf -> viewModel.setChecked(rf, false) }
                                    }
                                    viewModel.setChecked(filter, isSelected)
                                    hideSoftInputFromSearchBar()
                                    true
                                }
                            )
                        }
                    }
                }
            }
        })

        // The panel selection is refreshed only if the filter adapter is actually attached. The
        // applied-filter strip is rebuilt on every emission.
        viewModel.selectedFilters().observe(viewLifecycleOwner, { filters ->
            if (viewModel.shouldShowFilterSettings.value!!) {
                if (bindings.recyclerView.adapter is RecipeFilterCategoryAdapter)
                    setSelection(filters)
            }
            // The strip adapter is attached lazily on the first selection emission. Both branches
            // then rebuild the items.
            if (bindings.appliedFilters.adapter == null) {
                bindings.appliedFilters.adapter = selectedFiltersAdapter
                invalidateFilters(filters)
            } else invalidateFilters(filters)
        })

        viewModel.shouldShowFilterSettings.observe(viewLifecycleOwner, { isChecked ->
            if (isChecked) {
                // A fresh filter adapter is built from the current categories only when the list
                // is not already showing one. This keeps an existing panel and its rows.
                if (bindings.recyclerView.adapter == null
                        || bindings.recyclerView.adapter !is RecipeFilterCategoryAdapter
                ) {
                    bindings.recyclerView.adapter = RecipeFilterCategoryAdapter()
                    viewModel.allFilters().value?.forEach { rcf ->
                        (bindings.recyclerView.adapter as RecipeFilterCategoryAdapter).categoryList.add(
                            FilterGroupItem(rcf) { filter, isSelected ->
                                if (rcf.singleChoice) {
                                    rcf.options.filter { rf -> rf.id != filter.id }
                                            .forEach { rf -> viewModel.setChecked(rf, false) }
                                }
                                viewModel.setChecked(filter, isSelected)
                                hideSoftInputFromSearchBar()
                                true
                            }
                        )
                    }
                }
                // setSelection casts the adapter, so this line relies on the branch above having
                // installed a RecipeFilterCategoryAdapter.
                setSelection(viewModel.selectedFilters().value!!)
            } else {
                bindings.recyclerView.adapter = recipesSearchAdapter
                // Closing the panel shows the current raw search results straight away, or an
                // empty list if no search has produced any yet.
                recipesSearchAdapter.recipesList = viewModel.searchResults().value ?: emptyList()
                recipesSearchAdapter.notifyDataSetChanged()
                hideSoftInputFromSearchBar()
            }
        })

        // Combines two sources, search results and saved ids. The latest value of each is kept in
        // the two locals below, so either one changing triggers a recompute.
        val mergedRecipes = MediatorLiveData<List<Recipe>>()
        var lastRecipes: List<Recipe>? = null
        var lastSavedIds: List<Long>? = null

        // Marks each search result as favourite when its id is among the saved recipe ids.
        fun updateMerged() {
            val recipes = lastRecipes
            val saved = lastSavedIds
            // With no results yet the list is emptied. With results but no saved ids yet, the
            // previous merged value is kept until the ids arrive.
            if (recipes == null || saved == null) {
                if (recipes == null) mergedRecipes.value = emptyList()
                return
            }

            mergedRecipes.value = recipes.map { recipe ->
                val isSaved = saved.any { it == recipe.id }
                recipe.copy(isSaved = isSaved)
            }
        }

        run {
            val recipesLd = viewModel.searchResults()
            mergedRecipes.addSource(recipesLd) { recipes ->
                lastRecipes = recipes
                updateMerged()
            }

            val savedIdsLd = recipesViewModel.savedRecipeIdsLiveData()
            mergedRecipes.addSource(savedIdsLd) { savedIds ->
                lastSavedIds = savedIds
                updateMerged()
            }
        }

        mergedRecipes.observe(viewLifecycleOwner) { recipes ->
            if (!viewModel.shouldShowFilterSettings.value!!) {
                // Results are applied only while the filter panel is closed. The results adapter
                // is swapped in if something else currently occupies the list.
                if (bindings.recyclerView.adapter !is RecipesSearchAdapter) {
                    bindings.recyclerView.adapter = recipesSearchAdapter
                    recipesSearchAdapter.recipesList = recipes ?: emptyList()
                    recipesSearchAdapter.notifyDataSetChanged()
                } else {
                    (bindings.recyclerView.adapter as RecipesSearchAdapter).recipesList = recipes
                    (bindings.recyclerView.adapter as RecipesSearchAdapter).notifyDataSetChanged()
                }
            }
        }

        // The menu is half as wide as the app bar and shifted left by a quarter of it. With a
        // 1080px app bar the width is 540 and the offset is -270.
        bindings.sorting.setOnClickListener { v ->
            RecipeSortingMenu.show(
                v,
                width = bindings.appBar.width / 2,
                horizontalOffset = -(bindings.appBar.width / 2) / 2,
                selected = viewModel.sorting.value!!
            ) {
                // Writing sorting is all this screen does; whatever re-sorting follows comes from
                // observers of sorting in the view model.
                viewModel.sorting.value = it
                logSortRecipes(it.title(requireContext())!!)
            }
        }

        // Only the IME search action is consumed. It hides the keyboard and searches immediately,
        // without waiting for the debounce.
        bindings.searchBar.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftInputFromSearchBar()
                viewModel.search()
                true
            } else false
        }

        recipesViewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }

        bindings.modifyRecipeBottomSheet.setContent {

            fun showShareModal(recipe: ManageRecipeData) {
                showSaveRecipeModalBottomSheet.value = ManageSaveRecipeData(recipe.recipe)
            }

            // Once a recipe is added to the shopping list, the dialog's onRecipeSaved callback
            // opens the save sheet for that same recipe.
            val saveRecipeAddedDialog = saveRecipeAddedToShoppingListDialog(
                onRecipeSaved = ::showShareModal,
            )

            // The manage sheet reads manageRecipeState and routes share requests to shareRecipe
            // below.
            manageRecipeBottomSheet(
                state = manageRecipeState,
                onShareRecipe = ::shareRecipe,
                showSaveRecipeAddedToShoppingListDialog = { data ->
                    saveRecipeAddedDialog(data)
                }
            )
        }

        bindings.snackbarHost.setContent {
            SnackBars()
        }

        bindings.saveRecipeModalBottomSheet.setContent {

            // The navigation effect sits in the same composition as the save sheet.
            RecipeNavigationEffect()

            manageSaveRecipeSheet(
                state = showSaveRecipeModalBottomSheet
            )
        }

    }

    /**
     * The share callback logs the recipe id and name it is given.
     */
    private fun shareRecipe(manageRecipeData: ManageRecipeData) {
        val recipe = manageRecipeData.recipe
        (MainActivity.getMainActivity(context) as Activity?)?.shareRecipe(recipe.id, recipe.title) { recipeId, recipeName ->
            logShareRecipe(recipeId, recipeName)
        }
    }

    /**
     * This wrapper and the one below carry a recipe into the sheets' state holders. Because they
     * are data classes, two wrappers of equal recipes compare equal.
     */
    private data class ManageRecipeData(override val recipe: Recipe) : ManageRecipe()

    private data class ManageSaveRecipeData(override val recipe: Recipe) : ManageSaveRecipe()

    override fun onResume() {
        super.onResume()
        /**
         * Runs only after a detail screen was opened from this list. The id is cleared so the
         * refresh happens once per visit.
         */
        lastOpenedRecipeDetail?.let {
            viewModel.updateRecipesWithLocalChange(it)
            lastOpenedRecipeDetail = null
        }
        MainActivity.getMainActivity(context)?.setNavigationViewVisibility(false)
        /**
         * The keyboard is reopened on resume only while the filter panel is showing.
         */
        if (viewModel.shouldShowFilterSettings.value == true) {
            bindings.searchBar.requestFocusFromTouch()
            showSoftInputForSearchBar()
        }
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private fun showSoftInputForSearchBar() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                bindings.searchBar,
                InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * Hides whatever keyboard is attached to the search bar's window.
     */
    private fun hideSoftInputFromSearchBar() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                bindings.searchBar.windowToken,
                0
        )
    }

    /**
     * The query stream is built only in onViewCreated, so it is released with the view rather
     * than on stop.
     */
    override fun onDestroyView() {
        queryDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * The caller must ensure the list adapter is a RecipeFilterCategoryAdapter. The adapter's
     * selection is replaced wholesale, not merged.
     */
    private fun setSelection(selection: Set<RecipeFilter>) {
        (bindings.recyclerView.adapter as RecipeFilterCategoryAdapter).apply {
            this.selection.clear()
            this.selection.addAll(selection)
            this.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the whole strip: a filter button first, then one closable chip per selected filter
     * in set order.
     */
    private fun invalidateFilters(filters: Set<RecipeFilter>) {
        val icChevron = ContextCompat.getDrawable(requireContext(),
                R.drawable.ic_filter)!!.also {
            DrawableCompat.wrap(it).setTint(
                    ContextCompat.getColor(requireContext(),
                            R.color.text_link_default))
        }
        val icClose = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)!!.also {
            DrawableCompat.wrap(it).setTint(Color.WHITE)
        }
        // Slot 0 is always the filter button. Its click opens the filter panel and returns false.
        selectedFiltersAdapter.filterItemList.clear()
        selectedFiltersAdapter.filterItemList.add(FilterItem(
                RecipeFilter(getString(R.string.label_filter), ""),
                false,
                icChevron
        ) { _, _ ->
            viewModel.shouldShowFilterSettings.value = true
            false
        })
        filters.forEach { rf ->
            selectedFiltersAdapter.filterItemList.add(
                    FilterItem(rf, true, icClose) { title, checked ->
                        if (!checked) {
                            // Chips sit one slot after their index in filters because of the
                            // button. Removing the second selected filter (index 1) therefore
                            // removes list position 2.
                            selectedFiltersAdapter.filterItemList
                                    .removeAt(filters.indexOf(title) + 1)
                            selectedFiltersAdapter.notifyDataSetChanged()
                        }
                        // The filter state is updated and a search runs right away, whether the
                        // chip was checked or unchecked.
                        viewModel.setChecked(rf, checked)
                        viewModel.search()
                        true
                    }
            )
        }
        selectedFiltersAdapter.notifyDataSetChanged()
    }

    /**
     * Pairs a category with the callback run when one of its options is toggled.
     */
    data class FilterGroupItem(
            val category: RecipeFilterCategory,
            val listener: (
                    recipeFilter: RecipeFilter,
                    isSelected: Boolean
            ) -> Boolean
    )

    /**
     * Represents one chip in the applied-filter strip. checkMark is the drawable drawn on it, and
     * selection is called with the chip's filter and its new checked state.
     */
    data class FilterItem(
            val filter: RecipeFilter,
            val isChecked: Boolean,
            val checkMark: Drawable? = null,
            val selection: (
                    recipeFilter: RecipeFilter,
                    isSelected: Boolean
            ) -> Boolean
    )

    /**
     * Implemented inline in onViewCreated for the results adapter: a row tap, a favourite toggle
     * and a more-menu tap.
     */
    interface RecipeSearchClickListener {
        fun onClick(recipe: Recipe)
        fun onFavouriteClicked(recipe: Recipe, isFavourite: Boolean)
        fun onMoreClick(recipe: Recipe)
    }
}
