/*
 * Builds the view state for a screen that lists the recipes in one recipe collection. The
 * collection passed in saved state is combined with its live record, its items, whether any saved
 * recipes exist, the chosen sort order, recipe offers and a refresh flag, and the result is
 * exposed as one StateFlow. Refreshes are requested by raising the flag, from the UI or when the
 * connection returns, and run once no soft delete is in progress. Removing a recipe soft-deletes
 * it and then shows a snackbar whose undo restores the recipe and whose remove deletes it
 * remotely.
 */
package se.valsanix.handla.recipes.recipecollectiondetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logRecipeListAddRecipe
import se.valsanix.handla.analytics.logRecipeListDeleteRecipe
import se.valsanix.handla.analytics.logSortRecipes
import se.valsanix.handla.recipes.CollectionRecipe
import se.valsanix.handla.recipes.NetworkConnectivityCallbackOwner
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.data.RecipeSorting
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionViewState.CollectionRecipes
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionViewState.EmptyCollection
import se.valsanix.handla.recipes.recipecollectiondetail.RecipeCollectionViewState.Loading
import se.valsanix.handla.recipes.recipeoffers.RecipeOffersStateHolder

@HiltViewModel
class RecipeCollectionDetailViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  private val recipeCollectionsRepository: RecipeCollectionsRepository,
  recipeRepository: RecipeRepository,
  private val applicationScope: CoroutineScope,
  private val crudSnackbarFlow: CrudSnackbarFlow,
  private val recipeOffersStateHolder: RecipeOffersStateHolder,
  private val networkConnectivityCallbackOwner: NetworkConnectivityCallbackOwner,
) : ViewModel() {

  /**
   * Throws if the argument is missing. This value is also the starting state until the
   * repository's collection flow emits.
   */
  private val recipeCollection: RecipeCollection = savedStateHandle[RecipeCollectionDetailFragment.ARG_RECIPE_COLLECTION]!!

  /**
   * Emits true while the user has no saved recipes, which picks the kind of empty state below.
   */
  private val hasNoSavedRecipesFlow: Flow<Boolean> = recipeRepository
    .savedRecipesFlow
    .map { it.isEmpty() }

  /**
   * True while a refresh is pending. refresh() sets it, and the init loop clears it after
   * reloading the items.
   */
  private val refreshStateFlow = MutableStateFlow(false)
  private val currentSortingStateFlow = MutableStateFlow<RecipeSorting>(RecipeSorting.NewestAdded)
  /**
   * Items of this collection only, keyed by the id read from saved state.
   */
  private val collectionRecipesFlow: Flow<List<CollectionRecipe>> = recipeCollectionsRepository
    .collectionRecipesFlow(recipeCollection.id)

  /* Observes current RecipeCollection to get its latest state */
  private val collectionStateFlow: StateFlow<RecipeCollection> = recipeCollectionsRepository
    .collectionFlow(recipeCollection.id)
    .filterNotNull()
    .stateIn(viewModelScope, SharingStarted.Lazily, recipeCollection)

  /** Collection items with sorting applied */
  private val sortedCollectionRecipes: Flow<List<RecipeV2.Recipe>> = combine(
    collectionRecipesFlow,
    currentSortingStateFlow,
    recipeOffersStateHolder.recipeWithOffersFlow,
  ) { recipes, currentSorting, recipeIdsWithOffers ->
    val sortedRecipes = when (currentSorting) {
      // Sorting is redone on every emission of items, sort choice or offers, and a new list is
      // produced each time.
      RecipeSorting.Alphabetical -> recipes.sortedBy { it.recipe.title }
      RecipeSorting.NewestAdded -> recipes.sortedByDescending { it.created }
      RecipeSorting.Rating -> recipes.sortedByDescending { it.recipe.averageRating }
    }
    // Each recipe is copied with hasOffer set from the offer ids. For example, with offer ids
    // containing 7, recipe 7 gets true and every other recipe gets false.
    sortedRecipes.map { collectionRecipe -> collectionRecipe.recipe.copy(hasOffer = recipeIdsWithOffers.contains(collectionRecipe.recipe.id)) }
  }

  /**
   * combine emits only after all five sources have emitted once. Until then, subscribers see the
   * initial Loading built from the saved-state collection. Lazily starts sharing on the first
   * subscriber and keeps it running for the viewModelScope.
   */
  val recipeCollectionDetailViewStateFlow: StateFlow<RecipeCollectionViewState> = combine(
    sortedCollectionRecipes,
    collectionStateFlow,
    hasNoSavedRecipesFlow,
    currentSortingStateFlow,
    refreshStateFlow,
  ) { sortedCollectionRecipes: List<RecipeV2.Recipe>, collection: RecipeCollection,
      hasNoSavedRecipes: Boolean, currentSorting: RecipeSorting, isRefreshing: Boolean,
    ->

    when {
      (collection.numberOfRecipes == 0) -> {
        // Emptiness is judged by the collection's numberOfRecipes, not by the item list, so an
        // empty count wins even if items are still present.
        if (hasNoSavedRecipes) {
          EmptyCollection.NoSavedRecipes(
            collection = collection,
            isRefreshing = isRefreshing,
          )
        } else {
          EmptyCollection.HasSavedRecipes(
            collection = collection,
            isRefreshing = isRefreshing,
          )
        }
      }

      // Reached only when the count is non-zero.
      sortedCollectionRecipes.isNotEmpty() -> {
        CollectionRecipes(
          collection = collection,
          isRefreshing = isRefreshing,
          recipes = sortedCollectionRecipes,
          currentSorting = currentSorting,
        )
      }

      else -> {
        // A non-zero count with an empty sorted list ends here.
        Loading(
          collection = collection,
          isRefreshing = isRefreshing,
        )
      }


    }
  }.stateIn(viewModelScope, SharingStarted.Lazily, Loading(recipeCollection, isRefreshing = false))

  init {
    viewModelScope.launch {
      // Each time the connection comes back, a refresh is requested.
      networkConnectivityCallbackOwner.connectionRegainedFlow.collect {
        refresh()
      }
    }

    viewModelScope.launch {
      // The first load runs before the refresh loop starts, in the same coroutine. A flag raised
      // meanwhile is still seen, since a StateFlow replays its current value.
      recipeCollectionsRepository.refreshRecipeCollectionItems(recipeCollection.id)
      // Only true values pass. flatMapLatest then waits for the soft-delete flag to read false, so
      // a reload never runs while a soft delete is in progress.
      refreshStateFlow
        .filter { it }
        .flatMapLatest { recipeCollectionsRepository.isSoftDeletingRecipeCollectionItemFlow.filterNot { it } }
        .collect {
          recipeCollectionsRepository.refreshRecipeCollectionItems(recipeCollection.id)
          refreshStateFlow.value = false
        }
    }
  }

  /**
   * Only the sort choice changes here. The combine above re-sorts the items the sorting flow
   * emits.
   */
  fun sortCollectionRecipes(sorting: RecipeSorting) {
    logSortRecipes(sorting.getParameterName())
    currentSortingStateFlow.value = sorting
  }

  fun softDeleteRecipeFromCollection(recipe: RecipeV2.Recipe) {
    // Runs on applicationScope, so the delete and its snackbar still finish if this ViewModel is
    // cleared.
    applicationScope.launch {
      val result = recipeCollectionsRepository.setSoftDeletedRecipeCollectionItem(
        recipeCollectionId = recipeCollection.id,
        recipeId = recipe.id,
        softDelete = true,
      )

      // The snackbar and analytics are sent only when the soft delete succeeds.
      if (result is Result.Success) {
        logRecipeListDeleteRecipe(listId = recipeCollection.id, recipeId = recipe.id, recipeName = recipe.title ?: "")

        // The undo and remove lambdas capture this recipe, so the snackbar acts on it later
        // without this screen.
        val removedFromCollection = CrudSnackbar.RemovedFromCollection(
          recipeCollection = recipeCollection,
          undo = { undoSoftDeleteFromCollection(recipe) },
          remove = { hardDeleteFromCollection(recipe) },
        )
        crudSnackbarFlow.emit(removedFromCollection)
      }
    }
  }

  fun refresh() {
    refreshStateFlow.value = true
  }

  /**
   * Pages are zero-based with 20 recipes each. For example, page 2 with 45 recipes gives start 40
   * and end 45, so ids 40 to 44 are checked for offers. Nothing happens unless the current state
   * is CollectionRecipes.
   */
  fun onPagination(page: Int) {
    viewModelScope.launch {
      val collectionRecipes = recipeCollectionDetailViewStateFlow.value as? CollectionRecipes ?: return@launch
      val start = page * 20
      val end = (start + 20).coerceAtMost(collectionRecipes.recipes.size)
      val recipes = collectionRecipes.recipes.subList(start, end).map { it.id }
      recipeOffersStateHolder.checkRecipesWithOffers(recipes)
    }
  }

  /**
   * Clears the soft-delete mark. On success it is logged as adding the recipe back to an existing
   * collection.
   */
  private fun undoSoftDeleteFromCollection(recipe: RecipeV2.Recipe) {
    applicationScope.launch {
      val result = recipeCollectionsRepository.setSoftDeletedRecipeCollectionItem(
        recipeCollectionId = recipeCollection.id,
        recipeId = recipe.id,
        softDelete = false,
      )

      if (result is Result.Success) {
        logRecipeListAddRecipe(listId = recipeCollection.id, recipeId = recipe.id, recipeName = recipe.title ?: "", context = "befintlig samling")
      }
    }
  }

  /**
   * Called from the snackbar's remove action to delete the item on the server.
   */
  private fun hardDeleteFromCollection(recipe: RecipeV2.Recipe) {
    applicationScope.launch {
      recipeCollectionsRepository.removeRecipeCollectionItemRemote(recipeCollectionId = recipeCollection.id, recipeId = recipe.id)
    }
  }
}
