/*
 * Turns the search query and the chosen sorting into one current PagingMode that paging code can
 * observe. A blank query gives a Regular mode over the saved-recipe DAO. A non-blank query gives a
 * Searching mode over the search DAO, built only after typing pauses. Each mode carries a
 * page-index flow fed by onPage through an unbounded channel.
 */
package se.valsanix.handla.recipes.savedrecipes

import dagger.hilt.android.ViewModelLifecycle
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import se.valsanix.handla.analytics.logSortRecipes
import se.valsanix.handla.common.RetainedLifecycleCoroutineScope
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.db.PagedSavedRecipeIdsDao
import se.valsanix.handla.recipes.db.SearchPagedSavedRecipeIdsDao

/** Index representing the reset pagination state. */
internal const val PAGING_RESET_INDEX = -1

class PagingModeStateController @Inject constructor(
	private val recipeRepository: RecipeRepository,
	internal val pagedSavedRecipeIdsDao: PagedSavedRecipeIdsDao,
	internal val searchPagedSavedRecipeIdsDao: SearchPagedSavedRecipeIdsDao,
	lifecycle: ViewModelLifecycle
) {
	private val scope = RetainedLifecycleCoroutineScope(lifecycle)

	internal val currentSortingStateFlow: MutableStateFlow<RecipeSorting> = MutableStateFlow(RecipeSorting.NewestAdded)
	internal val searchQueryStateFlow = MutableStateFlow("")
	private val pageChannel = Channel<Int>(Channel.UNLIMITED)

	/**
	 * Read once at construction, so every Regular mode built later starts from this snapshot even
	 * if the repository's count changes.
	 */
	internal val initialTotalCount = recipeRepository.totalSavedRecipeCountStateFlow.value.toInt()

	val pagingModeFlow: StateFlow<PagingMode> = searchQueryStateFlow
		.mapLatest {
			// Each new query re-emits here, even when blank-ness is unchanged, so flatMapLatest
			// restarts the inner flow and the 600 ms debounce starts over.
			it.isNotBlank()
		}
		.flatMapLatest { isSearching ->
			if (isSearching) {
				// A sorting change restarts this chain, so distinctUntilChanged forgets the old
				// query and the same query is emitted again with the new sorting after the
				// debounce.
				currentSortingStateFlow.flatMapLatest { sorting ->
					searchQueryStateFlow
						.filterNot { it.isBlank() }
						.debounce(600.milliseconds)
						.distinctUntilChanged()
						.mapLatest { query ->
							PagingMode.Searching(
								dao = searchPagedSavedRecipeIdsDao,
								pageIndexFlow = pageIndexFlow,
								sorting = sorting,
								query = query
							)
						}
				}
			} else {
				// Unlike search, a sorting change yields a new Regular mode at once, with no
				// debounce.
				currentSortingStateFlow.mapLatest { sorting ->
					PagingMode.Regular(
						dao = pagedSavedRecipeIdsDao,
						initialTotalCount = initialTotalCount,
						pageIndexFlow = pageIndexFlow,
						sorting = sorting
					)
				}
			}
		}
		.stateIn(
			scope = scope,
			started = SharingStarted.Eagerly,
			initialValue = PagingMode.Regular(
				pagedSavedRecipeIdsDao,
				initialTotalCount,
				emptyFlow(),
				RecipeSorting.NewestAdded
			)
		)

	fun onSearchQueryChanged(searchQuery: String) {
		searchQueryStateFlow.value = searchQuery
	}

	fun onSortingChanged(sorting: RecipeSorting) {
		logSortRecipes(sorting.getParameterName())
		currentSortingStateFlow.value = sorting
	}

	suspend fun onPage(pageIndex: Int) {
		// With an unlimited channel this send does not wait for a reader.
		pageChannel.send(pageIndex)
	}

	suspend fun flushDatabases() {
		pagedSavedRecipeIdsDao.clearAll()
		searchPagedSavedRecipeIdsDao.clearAll()
	}

	// Emits -1 before any requested page index
	val pageIndexFlow: Flow<Int>
		get() = pageChannel
			.receiveAsFlow()
			.onStart {
				emit(-1)
			}
			.distinctUntilChanged()
}
