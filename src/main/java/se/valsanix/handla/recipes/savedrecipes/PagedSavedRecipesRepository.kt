/*
 * Keeps a local, page-by-page cache of saved recipe ids in step with the remote saved-recipes API,
 * either as a plain listing or as a search, depending on the current paging mode. Two flows
 * started in init drive it: a mode change resets the mode's total count, drops all cached pages
 * and then prefetches around each page index, while a deleted-recipe signal from the mode's dao
 * lowers the count, invalidates that page and prefetches around it. Prefetching looks at the
 * current, previous and next pages, fetching ids remotely where a page is missing or invalid and
 * then loading any recipe models the dao lacks.
 */
package se.valsanix.handla.recipes.savedrecipes

import androidx.annotation.VisibleForTesting
import dagger.hilt.android.ViewModelLifecycle
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.valsanix.handla.IcaError
import se.valsanix.handla.Result
import se.valsanix.handla.Result.Failure
import se.valsanix.handla.Result.Success
import se.valsanix.handla.flatMapNonNull
import se.valsanix.handla.wrapToResult
import se.valsanix.handla.common.RetainedLifecycleCoroutineScope
import se.valsanix.handla.recipes.Api
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.RecipesApi
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.data.toSortOrder
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder
import se.valsanix.handla.recipes.savedrecipes.PagingMode.Regular
import se.valsanix.handla.recipes.savedrecipes.PagingMode.Searching

class PagedSavedRecipesRepository @Inject constructor(
    private val recipeRepository: RecipeRepository,
    private val api: RecipesApi,
    private val recipeOffersStateHolder: RecipeOffersStateHolder,
    private val pagingModeStateController: PagingModeStateController,
    lifecycle: ViewModelLifecycle
) {
    /**
     * Both collectors started in init are launched in this scope.
     */
    private val scope = RetainedLifecycleCoroutineScope(lifecycle)

    val pagingModeFlow: StateFlow<PagingMode> = pagingModeStateController.pagingModeFlow

    init {
        pagingModeStateController.pagingModeFlow
            .flatMapLatest { mode ->
                val dao = mode.dao
                // flatMapLatest stops watching the old dao when the mode changes, and
                // distinctUntilChanged means the same deleted page reported twice in a row is
                // handled once.
                dao.pageWithDeletedSavedRecipeFlow()
                    .filterNotNull()
                    .distinctUntilChanged()
                    .onEach { pageToInvalidate ->
                        mode.decrementTotalCount()
                        dao.invalidatePage(pageToInvalidate.page)
                        onPrefetchTriggered(mode, pageToInvalidate.page)
                    }
            }.launchIn(scope)

        // The reset in onEach runs before flatMapLatest subscribes to the new page index flow, so
        // the first prefetch of a mode starts from an empty cache.
        pagingModeStateController.pagingModeFlow
            .onEach { mode ->
                mode.resetTotalCount()
                mode.dao.invalidateAll()
            }
            .flatMapLatest { mode ->
                mode.pageIndexFlow.onEach { pageIndex -> onPrefetchTriggered(mode, pageIndex) }
            }
            .launchIn(scope)
    }

    /**
     * Clears the current mode's pages and count, then reports page -1 to the controller.
     */
    suspend fun onPullToRefresh() {
        pagingModeFlow.value.also { mode ->
            mode.dao.invalidateAll()
            mode.resetTotalCount()
        }
        pagingModeStateController.onPage(-1)
    }

    @VisibleForTesting
    internal suspend fun onPrefetchTriggered(mode: PagingMode, currentPage: Int = -1) {
        // A currentPage of -1 means no current page: this block and the previous-page block are
        // skipped, and page 0 is treated as the next page. For currentPage 3, pages 3, 2 and 4 are
        // checked.
        when {
            currentPage != -1 && !mode.dao.pageIsValid(currentPage) ->
                searchMissingRecipeModels(mode, currentPage)

            else -> Unit
        }

        if (currentPage > 0) {
            when {
                // A valid previous page only needs its missing models; otherwise its ids are
                // fetched again.
                mode.dao.pageIsValid(currentPage - 1) -> searchMissingRecipeModels(
                    mode,
                    currentPage - 1
                )

                else -> getAndPutPagedSavedRecipeIds(mode, currentPage - 1)
            }
        }

        val nextPage = currentPage + 1
        val isNextPageValid = mode.dao.pageIsValid(nextPage)
        val doesPageExist = mode.dao.pageExists(nextPage)
        when {
            // For example, if the next page is valid but does not exist and canPaginate is false,
            // nothing is fetched.
            doesPageExist && isNextPageValid -> searchMissingRecipeModels(mode, nextPage)
            canPaginate(mode) || !isNextPageValid -> getAndPutPagedSavedRecipeIds(mode, nextPage)
            else -> Unit
        }
    }

    private suspend fun canPaginate(mode: PagingMode): Boolean {
        // A null count means no total is known yet, so paging is allowed; otherwise paging goes on
        // while fewer ids are cached than the server reports.
        return when (val totalCount = mode.getTotalCount()) {
            null -> true
            else -> mode.dao.getTotalCount() < totalCount
        }
    }

    private suspend fun getAndPutPagedSavedRecipeIds(mode: PagingMode, pageIndex: Int) {
        val totalCount = mode.getTotalCount()
        // The page is fetched, and its reported total is compared with the stored one before the
        // ids are used.
        val listResult = when (val pageResultWithPossiblyStaleTotalCount = getRemotePage(mode, pageIndex)) {
            is Failure -> Failure(pageResultWithPossiblyStaleTotalCount.value)
            is Success -> when (pageResultWithPossiblyStaleTotalCount.value.totalCount) {
                totalCount -> Success(
                    pageResultWithPossiblyStaleTotalCount.value.favorites.map { it.recipeId }
                )

                // Total count unknown or changed: drop cached pages and fetch the page again
                else -> {
                    // The new total is stored and every cached page dropped, since page offsets
                    // may have shifted; the second response is used whatever count it reports.
                    mode.updateTotalCount(pageResultWithPossiblyStaleTotalCount.value.totalCount)
                    mode.dao.invalidateAll()
                    when (val pageResult = getRemotePage(mode, pageIndex)) {
                        is Failure -> Failure(pageResult.value)
                        is Success -> Success(pageResult.value.favorites.map { it.recipeId })
                    }
                }
            }
        }
        // A failed fetch leaves the cached page as it was.
        when (listResult) {
            is Failure -> Unit
            is Success -> {
                // The page is replaced before missing models are searched, so
                // searchMissingRecipeModels reads the new ids.
                recipeOffersStateHolder.checkRecipesWithOffers(listResult.value)
                mode.dao.clearAndPutPage(pageIndex, listResult.value)
                searchMissingRecipeModels(mode, pageIndex)
            }
        }
    }

    @VisibleForTesting
    private suspend fun getRemotePage(
        mode: PagingMode,
        pageIndex: Int
    ): Result<Api.PagedSavedRecipes, IcaError> = when (mode) {
        is Regular -> getRemotePagedSavedRecipes(
            skipCount = pageIndex * PAGE_SIZE,
            takeCount = PAGE_SIZE,
            recipeSorting = mode.sorting
        )

        is Searching -> searchRemotePagedSavedRecipes(
            searchPhrase = mode.query,
            skipCount = pageIndex * PAGE_SIZE,
            takeCount = PAGE_SIZE,
            recipeSorting = mode.sorting
        )
    }

    private suspend fun searchMissingRecipeModels(mode: PagingMode, page: Int) {
        // Only ids the dao reports as missing are requested; an empty list makes no call.
        mode.dao.getMissingRecipesInPage(page).let { recipes ->
            when {
                recipes.isEmpty() -> Unit
                else -> recipeRepository.searchRecipesById(ids = recipes)
            }
        }
    }

    private suspend fun getRemotePagedSavedRecipes(
        skipCount: Int,
        takeCount: Int,
        recipeSorting: RecipeSorting
    ): Result<Api.PagedSavedRecipes, IcaError> = withContext(Dispatchers.IO) {
        // The request runs on the IO dispatcher, and an IOException becomes a Network failure
        // instead of being thrown.
        try {
            (api.getPagedSavedRecipes(
                    skipCount = skipCount,
                    takeCount = takeCount,
                    sortOrder = recipeSorting.toSortOrder()
                )).wrapToResult()
        } catch (e: IOException) {
            Failure(IcaError.Network(e))
        }.flatMapNonNull()
    }

    private suspend fun searchRemotePagedSavedRecipes(
        searchPhrase: String,
        skipCount: Int,
        takeCount: Int,
        recipeSorting: RecipeSorting
    ): Result<Api.PagedSavedRecipes, IcaError> = withContext(Dispatchers.IO) {
        // Same as getRemotePagedSavedRecipes, but the search phrase is sent too.
        try {
            (api.getSearchPagedSavedRecipes(
                    searchPhrase = searchPhrase,
                    skipCount = skipCount,
                    takeCount = takeCount,
                    sortOrder = recipeSorting.toSortOrder()
                )).wrapToResult()
        } catch (e: IOException) {
            Failure(IcaError.Network(e))
        }.flatMapNonNull()
    }

    companion object {
        /**
         * Used for both the skip offset and the number of items taken per page.
         */
        private const val PAGE_SIZE = 20
    }
}
