/*
 * Builds the saved-recipes screen state from the current paging mode: it reads that mode's page
 * rows from the database, adds offer and user-rating data to each row, and combines them with the
 * mode's total count and a refresh flag into one view state. Pull-to-refresh and regained
 * connectivity both set the refresh flag. A collector reacts to the flag by waiting, asking the
 * repository to refresh, and then clearing the flag. Sorting, search and pagination calls are
 * passed to the paging-mode controller, and clearing the view model flushes its databases.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.db.CachedUserRating
import se.valsanix.handla.recipes.db.DbPagedSavedRecipe
import se.valsanix.handla.recipes.modelconversion.ToRecipeV2
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
internal class SavedRecipesViewmodel @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val recipeOffersStateHolder: RecipeOffersStateHolder,
    private val networkConnectivityCallbackOwner: NetworkConnectivityCallbackOwner,
    private val pagedSavedRecipesRepository: PagedSavedRecipesRepository,
    private val pagingModeStateController: PagingModeStateController,
    private val recipeRepository: RecipeRepository,
) : ViewModel() {

    /**
     * Assigned once in init. It holds Loading until the combined pipeline for the first paging
     * mode emits.
     */
    val savedRecipesViewState: StateFlow<SavedRecipesViewState>

    /**
     * Shared refresh flag: it feeds isRefreshing into every emitted state and drives the refresh
     * collector below.
     */
    private val _isRefreshingStateFlow = MutableStateFlow(false)

    init {

        // flatMapLatest cancels the previous mode's flows whenever the paging mode changes, so
        // rows from an old sorting or query are not combined with the new mode's count.
        val flow = pagedSavedRecipesRepository.pagingModeFlow.flatMapLatest { pagingMode ->
            val pagingSourceFlow = pagingMode.dao.pagedSavedRecipeFlow()
                .appendOfferAndUserRating()

            // combine emits only after all three sources have emitted at least once. Because null
            // counts are filtered out, nothing is emitted for a mode until it has a real count,
            // and the previous state stays visible.
            combine(
                pagingSourceFlow,
                pagingMode.currentTotalCountFlow.filterNotNull(),
                _isRefreshingStateFlow
            ) { pagedSavedRecipes: List<DisplaySavedRecipes.PagedSavedRecipe>, totalCount: Int, isRefreshingState: Boolean ->
                when (totalCount) {
                    // A count of zero selects an empty state whatever the row list holds. Regular
                    // gives NoSavedRecipes, while Searching gives EmptySearchResult, which carries
                    // no refreshing flag.
                    0 -> when (pagingMode) {
                        is PagingMode.Regular -> SavedRecipesViewState.NoSavedRecipes(
                            isRefreshing = isRefreshingState,
                        )

                        is PagingMode.Searching -> SavedRecipesViewState.Search.EmptySearchResult
                    }

                    else -> when (pagingMode) {
                        is PagingMode.Regular -> SavedRecipesViewState.SavedRecipes(
                            recipes = pagedSavedRecipes,
                            currentSorting = pagingMode.sorting,
                            totalCountSavedRecipes = totalCount,
                            isRefreshing = isRefreshingState,
                        )

                        is PagingMode.Searching -> SavedRecipesViewState.Search.SearchResult(
                            isRefreshing = isRefreshingState,
                            recipes = pagedSavedRecipes,
                            currentSorting = pagingMode.sorting,
                            totalCountSavedRecipes = totalCount,
                        )
                    }
                }
            }
        }

        // Eager sharing starts the pipeline at construction, so data loads even before the UI
        // subscribes.
        savedRecipesViewState = flow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = SavedRecipesViewState.Loading
        )

        // Only true values pass the filter. A StateFlow drops writes equal to its current value,
        // so pulling again while a refresh is pending does not start a second one.
        _isRefreshingStateFlow
            .filter { it }
            .onEach {
                // The flag is already true at this point, so the refresh indicator stays up for at
                // least this delay plus the refresh itself.
                delay(500.milliseconds)
                pagedSavedRecipesRepository.onPullToRefresh()
                // The flag is cleared only after the repository refresh returns.
                _isRefreshingStateFlow.value = false
            }
            .launchIn(viewModelScope)

        // Each regained connection goes through the same path as a manual pull.
        viewModelScope.launch {
            networkConnectivityCallbackOwner.connectionRegainedFlow.collect {
                onPullToRefresh()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs in the application scope so the flush outlives this view model
        applicationScope.launch {
            pagingModeStateController.flushDatabases()
        }
    }

    fun onPullToRefresh() {
        _isRefreshingStateFlow.value = true
    }

    fun onSortingChanged(sorting: RecipeSorting) {
        pagingModeStateController.onSortingChanged(sorting)
    }

    fun onSearchQueryChanged(searchQuery: String) {
        pagingModeStateController.onSearchQueryChanged(searchQuery)
    }

    /**
     * The page load runs in viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun onPagination(pagedSavedRecipeKey: PagedSavedRecipeKey) {
        viewModelScope.launch {
            pagingModeStateController.onPage(pageIndex = pagedSavedRecipeKey.page)
        }
    }

    /**
     * Any change in the offers set or the ratings list re-maps the whole page list.
     */
    private fun Flow<List<DbPagedSavedRecipe>>.appendOfferAndUserRating() = combine(
        this,
        recipeOffersStateHolder.recipeWithOffersFlow,
        recipeRepository.allUserRatingsFlow(),
    ) { dbPagedSavedRecipes: List<DbPagedSavedRecipe>, recipesWithRelevantOffers: Set<Long>, userRatings: List<CachedUserRating> ->
        dbPagedSavedRecipes.map { dbPagedSavedRecipe ->
            DisplaySavedRecipes.PagedSavedRecipe(
                recipeId = dbPagedSavedRecipe.recipeId,
                page = dbPagedSavedRecipe.page,
                indexInPage = dbPagedSavedRecipe.indexInPage,
                recipe = dbPagedSavedRecipe.recipe?.let { recipe ->
                    with(ToRecipeV2) {
                        // Rows here are saved by definition. Example: recipeId 7 with offers {7,
                        // 9} gives hasOffer true, and its rating is the first cached match, or
                        // null if none. A row with a null recipe keeps a null recipe.
                        recipe.toRecipeV2(
                            isSaved = true,
                            userRating = userRatings.firstOrNull { it.recipeId == dbPagedSavedRecipe.recipeId }?.userRating,
                            hasOffer = recipesWithRelevantOffers.contains(dbPagedSavedRecipe.recipeId),
                        )
                    }
                }
            )
        }
    }
}
