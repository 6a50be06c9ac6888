/*
 * Backs a screen for choosing saved recipes to put into a recipe collection, either an existing
 * one or one that is being created. Saved recipes from the repository fill a selection list once.
 * Search queries are debounced and filtered, and combine merges the search results, an empty-saved
 * check and the selection into one eagerly shared view state. Clicks toggle selection, and the add
 * button sends the selection to the collections repository, which on success sets hasAddedRecipes
 * and emits a snackbar. If the screen closes without a successful add, onCleared still creates a
 * new collection, with no recipes, in the application scope.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logRecipeListAddRecipe
import se.valsanix.handla.analytics.logRecipeListCreate
import se.valsanix.handla.analytics.logRecipeListOpen
import se.valsanix.handla.analytics.logSearchRecipe
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow

class AddRecipesToCollectionViewModel @AssistedInject constructor(
    private val applicationScope: CoroutineScope,
    @Assisted private val addRecipesVariant: AddRecipesVariant,
    private val recipesRepository: RecipeRepository,
    private val recipeCollectionsRepository: RecipeCollectionsRepository,
    private val crudSnackbarFlow: CrudSnackbarFlow,
    private val recipeNavigationFlow: RecipeNavigationFlow,
) : ViewModel() {
    /**
     * Held for the whole add operation, so repeated taps while a request is running are dropped
     * rather than queued.
     */
    private val addRecipeButtonMutex = Mutex()
    /**
     * Set to true only by a successful repository result in addRecipesToCollection or
     * createCollection. The add button handler reads it to choose between the callback and the
     * error snackbar, and onCleared reads it to skip creating an empty collection.
     */
    private var hasAddedRecipes = false

    @AssistedFactory
    interface Factory {
        fun create(addRecipesVariant: AddRecipesVariant): AddRecipesToCollectionViewModel
    }

    /**
     * Created without replay, so a query emitted before the pipeline subscribes is lost. The
     * eagerly started view state subscribes at construction.
     */
    private val _searchQueryFlow = MutableSharedFlow<String>()

    private val recipesToAddFlow = recipesRepository.savedRecipesFlow.map { recipes ->
        recipes.map { SelectableRecipe(it) }
    }

    /**
     * Holds the selection state. It is filled once in init from the first saved-recipes emission
     * and afterwards changed only by onRecipeClicked, so later repository changes do not reach it.
     */
    private val selectableRecipes = MutableStateFlow<List<SelectableRecipe>>(emptyList())

    /**
     * Waits 300 ms after the last query, and mapLatest cancels an older filtering pass when a
     * newer query arrives, so only the settled query yields a pair of query and matching ids.
     */
    private val searchFlow = _searchQueryFlow
        .filterNotNull()
        .debounce(300.milliseconds)
        .mapLatest { searchQuery ->
            val recipesToAdd = recipesToAddFlow.first().map { it.recipe }
            // A blank query keeps every recipe. For example, a recipe titled "Köttbullar" matches
            // the query "BULL", since case is ignored.
            val filteredRecipes = recipesToAdd.filter { recipe ->
                if (searchQuery.isNotBlank()) {
                    recipe.matchesQuery(searchQuery)
                } else {
                    true
                }
            }
            // Queries shorter than three characters are filtered but not logged, so "ab" with four
            // matches sends no search event.
            if (searchQuery.length >= 3) logSearchRecipe(searchQuery, "modal", filteredRecipes.size)
            // The onStart seed of an empty query with no results lets combine emit before any
            // query arrives, since combine waits for a value from each source.
            Pair(searchQuery, filteredRecipes.map { it.id })
        }
        .onStart { emit(Pair("", emptyList())) }

    /**
     * Null for a new collection, and passed into every view state.
     */
    private val recipeCollectionName =
        (addRecipesVariant as? AddRecipesVariant.Existing)?.recipeCollection?.name

    /**
     * Started eagerly so the state stays current even without collectors, which
     * onAddRecipesToCollectionClicked relies on when it reads value.
     */
    val viewStateFlow: StateFlow<AddRecipesToCollectionViewState> = combine(
        searchFlow,
        recipesToAddFlow.map { it.isEmpty() },
        selectableRecipes,
    ) { searchPair, isNoSavedRecipes, selectableRecipes ->
        val (searchQuery, searchResults) = searchPair
        // Branch order matters: a non-blank query is checked before the no-saved-recipes case, and
        // a blank query falls through to the full list.
        when {
            searchQuery.isNotBlank() && searchResults.isEmpty() -> {
                AddRecipesToCollectionViewState.EmptySearch(recipeCollectionName)
            }

            searchQuery.isNotBlank() -> {
                AddRecipesToCollectionViewState.SavedRecipes(
                    recipeCollectionName = recipeCollectionName,
                    selectableRecipes = selectableRecipes.filter {
                        // Filtering applies only to the view state, so selections on recipes
                        // hidden by the search stay in selectableRecipes.
                        searchResults.contains(it.recipe.id)
                    },
                )
            }

            isNoSavedRecipes -> {
                AddRecipesToCollectionViewState.NoSavedRecipes(recipeCollectionName)
            }

            else -> {
                AddRecipesToCollectionViewState.SavedRecipes(
                    recipeCollectionName = recipeCollectionName,
                    selectableRecipes = selectableRecipes,
                )
            }
        }
    }.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AddRecipesToCollectionViewState.Loading(recipeCollectionName),
    )

    init {
        (addRecipesVariant as? AddRecipesVariant.Existing)?.let { existing ->
            logRecipeListOpen(existing.recipeCollection.id)
        }
        viewModelScope.launch {
            // Takes only the first emission, so the selection list is a snapshot of the saved
            // recipes at the time the screen opened.
            selectableRecipes.value = recipesToAddFlow.first()
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (hasAddedRecipes) {
            // Nothing to create once recipes have been added
            return
        }

        // Launched in applicationScope since viewModelScope is cancelled once the ViewModel is cleared.
        applicationScope.launch {
            // An existing collection needs nothing here. Only the New variant is created, with the
            // default empty recipe list.
            if (addRecipesVariant is AddRecipesVariant.New) {
                createCollection(addRecipesVariant)
            }
        }
    }

    fun onRecipeClicked(clickedRecipe: SelectableRecipe) {
        selectableRecipes.update { recipes ->
            recipes.map { recipe ->
                if (recipe.recipe.id == clickedRecipe.recipe.id) {
                    // Matches by recipe id and replaces only that entry with the result of
                    // onClicked, leaving the other entries unchanged.
                    recipe.onClicked()
                } else {
                    recipe
                }
            }
        }
    }

    fun onAddRecipesToCollectionClicked(onRecipesAdded: () -> Unit) {
        viewModelScope.launch {
            // A tap that arrives while another add is in progress returns at once instead of
            // waiting for the lock.
            if (addRecipeButtonMutex.isLocked) return@launch

            addRecipeButtonMutex.withLock {
                // Any state other than SavedRecipes, such as Loading, EmptySearch or
                // NoSavedRecipes, makes the tap do nothing.
                val currentViewState =
                    viewStateFlow.value as? AddRecipesToCollectionViewState.SavedRecipes ?: return@withLock
                // Reads the visible list, so while a search is active only selected recipes that
                // match the query are sent.
                val selectedRecipes = currentViewState.selectableRecipes
                    .filter { it.isSelected }
                    .map { it.recipe }

                when (addRecipesVariant) {
                    is AddRecipesVariant.Existing -> addRecipesToCollection(addRecipesVariant, selectedRecipes)
                    is AddRecipesVariant.New -> createCollection(addRecipesVariant, selectedRecipes)
                }
                // Runs only after a successful repository result; on failure the screen stays open
                // with the selection kept and an error snackbar is shown.
                if (hasAddedRecipes) onRecipesAdded() else crudSnackbarFlow.emit(CrudSnackbar.Error)
            }
        }
    }

    private suspend fun addRecipesToCollection(
        variant: AddRecipesVariant.Existing,
        selectedRecipes: List<RecipeV2.Recipe>,
    ) {
        val collection = variant.recipeCollection
        when (
            val result = recipeCollectionsRepository.addRecipesToCollection(
                recipeCollectionId = collection.id,
                recipeIds = selectedRecipes.map { it.id },
            )
        ) {
            is Result.Failure -> {
                // hasAddedRecipes stays false, which the caller reads as a failure
            }

            is Result.Success -> {
                val addedRecipes = result.value
                hasAddedRecipes = true
                // Only recipes whose id comes back among the result's recipeId values are logged.
                // For example, selecting three recipes when the result holds two logs two events.
                selectedRecipes
                    .filter { it.id in addedRecipes.map { added -> added.recipeId } }
                    .forEach { recipe ->
                        logRecipeListAddRecipe(
                            listId = collection.id,
                            recipeId = recipe.id,
                            recipeName = recipe.title.orEmpty(),
                            context = "befintlig samling",
                        )
                    }
                // The snackbar action uses trySend, so it can push navigation to the collection
                // detail from a non-suspending callback.
                crudSnackbarFlow.emit(
                    crudSnackbar = CrudSnackbar.AddedToCollection(
                        recipeCollection = collection,
                        showCollection = {
                            recipeNavigationFlow.trySend(
                                RecipeNavigation.RecipeCollectionDetail(
                                    recipeCollection = collection,
                                )
                            )
                        },
                    )
                )
            }
        }
    }

    fun onSearchQueryChanged(searchQuery: String) {
        viewModelScope.launch {
            // Emits from a coroutine because emit on the shared flow is a suspending call.
            _searchQueryFlow.emit(searchQuery)
        }
    }

    /**
     * True when the title or any ingredient text contains the query, ignoring case. A null title,
     * ingredient group list, ingredient list or text counts as no match.
     */
    private fun RecipeV2.Recipe.matchesQuery(query: String): Boolean {
        return title?.contains(query, ignoreCase = true) == true ||
            ingredientGroups.orEmpty().flatMap { it.ingredients.orEmpty() }
                .mapNotNull { it.text }
                .any { it.contains(query, ignoreCase = true) }
    }

    private suspend fun createCollection(
        variant: AddRecipesVariant.New,
        recipes: List<RecipeV2.Recipe> = emptyList(),
    ) {
        val recipeName = variant.name
        // A null shared flag is treated as not shared.
        val isShared = variant.shared == true
        when (
            val result = recipeCollectionsRepository.createCollection(
                name = recipeName,
                recipeIds = recipes.map { it.id },
                isShared = isShared,
            )
        ) {
            is Result.Failure -> {
                // hasAddedRecipes stays false, which the caller reads as a failure
            }

            is Result.Success -> {
                val newCollection = result.value
                hasAddedRecipes = true
                // Logged only after the repository returns the new collection, so the event
                // carries the server-side id.
                logRecipeListCreate(newCollection.id, isShared)
                recipes.forEach { recipe ->
                    logRecipeListAddRecipe(
                        listId = newCollection.id,
                        recipeId = recipe.id,
                        recipeName = recipe.title.orEmpty(),
                        context = "ny samling",
                    )
                }
                // The snackbar action navigates to the newly created collection rather than the
                // variant, since only the result has an id.
                crudSnackbarFlow.emit(
                    crudSnackbar = CrudSnackbar.CollectionCreated(
                        recipeCollection = newCollection,
                        onShowCollection = {
                            recipeNavigationFlow.trySend(
                                RecipeNavigation.RecipeCollectionDetail(
                                    recipeCollection = newCollection,
                                )
                            )
                        },
                    )
                )
            }
        }
    }
}
