/*
 * Backs a screen for managing a saved recipe: it lists the user's recipe collections with a flag
 * for whether the recipe is in each, and lets the user unsave the recipe, add it to an existing or
 * new collection, or remove it from a collection with undo. One state flow holds the screen state,
 * and every action writes to it. The init block reloads the collection list each time the
 * repository's soft-delete flag emits false. Results reach the UI through snackbar events,
 * navigation events and caller-supplied callbacks that run after a successful repository call.
 * Removal from a collection runs in the application scope, and its snackbar carries undo and
 * hard-delete actions.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import se.valsanix.handla.Result
import se.valsanix.handla.analytics.logRecipeListAddRecipe
import se.valsanix.handla.analytics.logRecipeListCreate
import se.valsanix.handla.analytics.logRecipeListDeleteRecipe
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.RecipeCollectionsRepository
import se.valsanix.handla.recipes.RecipeRepository
import se.valsanix.handla.recipes.api2.RecipeV2
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbar
import se.valsanix.handla.recipes.crudsnackbar.CrudSnackbarFlow
import se.valsanix.handla.recipes.navigation.RecipeNavigation
import se.valsanix.handla.recipes.navigation.RecipeNavigationFlow

import timber.log.Timber

/**
 * The recipe is supplied at runtime through the Factory below; the repositories, event flows and
 * application scope are injected.
 */
class ManageSaveRecipeViewModel @AssistedInject constructor(
    @Assisted private val recipe: RecipeV2.Recipe,
    private val recipesRepository: RecipeRepository,
    private val recipeCollectionsRepository: RecipeCollectionsRepository,
    private val crudSnackbarFlow: CrudSnackbarFlow,
    private val recipeNavigationFlow: RecipeNavigationFlow,
    private val applicationScope: CoroutineScope,
) : ViewModel() {

    /**
     * Each false emission starts a fresh reload in init, so the list is refetched whenever a soft
     * delete is not in progress.
     */
    private val isNotSoftDeletingFlow = recipeCollectionsRepository.isSoftDeletingRecipeCollectionItemFlow
        .filterNot { isSoftDeleting -> isSoftDeleting } // Only collect when not soft deleting

    /**
     * Every state built here treats the recipe as saved, whatever flag the passed recipe carries;
     * only a successful unsave flips it back.
     */
    private val savedRecipe = recipe.copy(isSaved = true)

    /**
     * The screen starts in Loading and stays there until the first reload finishes.
     */
    private val _saveRecipeViewStateFlow = MutableStateFlow<SaveRecipeViewState>(SaveRecipeViewState.Loading(savedRecipe))
    val saveRecipeViewStateFlow: StateFlow<SaveRecipeViewState> = _saveRecipeViewStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels a reload that is still running when a newer emission arrives,
            // so only the latest result is written.
            isNotSoftDeletingFlow.collectLatest {
                recipeCollectionsRepository.getAllFoldersWithRecipeExistence(savedRecipe.id).let { result ->
                    if (result is Result.Success) {
                        // A successful but empty list maps to Empty; a non-empty one maps to
                        // Success with the pairs of collection and exists-flag.
                        if (result.value.isEmpty()) {
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Empty(savedRecipe)
                        } else {
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Success(savedRecipe, result.value)
                        }
                    }

                    // Any result that is neither Success nor Failure leaves the current state as
                    // it is.
                    if (result is Result.Failure) {
                        _saveRecipeViewStateFlow.value = SaveRecipeViewState.Error(savedRecipe)
                    }
                }
            }
        }
    }

    /**
     * The callback runs only when the repository reports success.
     */
    fun onRemoveSavedRecipe(onRemovedSavedRecipe: () -> Unit) {
        viewModelScope.launch {
            recipesRepository.removeSavedRecipe(savedRecipe.id).let { result ->
                run {
                    if (result is Result.Success) {
                        result.value
                        // Keeps the current state variant and only swaps in the unsaved copy of
                        // the recipe.
                        _saveRecipeViewStateFlow.update { currentState ->
                            currentState.copyNewRecipe(savedRecipe.copy(isSaved = false))
                        }

                        // The local collection items are cleared after the remote unsave succeeds,
                        // and before the snackbar and callback, so the UI reacts to a consistent
                        // store.
                        recipeCollectionsRepository.removeRecipeCollectionItems(savedRecipe.id)
                        crudSnackbarFlow.emit(CrudSnackbar.RemovedFromSavedRecipes)
                        onRemovedSavedRecipe()
                    }

                    // On failure the state becomes Error and the recipe stays marked as saved.
                    if (result is Result.Failure) {
                        with(result.value) {
                            Timber.e(error)
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Error(savedRecipe)
                            crudSnackbarFlow.emit(CrudSnackbar.Error)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the collection as containing the recipe before the repository call, so the checkbox
     * updates at once; on failure the whole state is replaced by Error rather than reverting that
     * flag.
     */
    fun addRecipeToCollection(selectedRecipeCollection: RecipeCollection, onAdded: () -> Unit) {
        viewModelScope.launch {
            _saveRecipeViewStateFlow.update { currentState ->
                currentState.updateRecipeExists(selectedRecipeCollection, true)
            }

            recipeCollectionsRepository.addRecipesToCollection(selectedRecipeCollection.id, listOf(savedRecipe.id)).let { result ->
                run {
                    if (result is Result.Failure) {
                        with(result.value) {
                            Timber.e(error, "Error adding to collection")
                            crudSnackbarFlow.emit(CrudSnackbar.Error)
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Error(savedRecipe)
                        }
                    }

                    if (result is Result.Success) {
                        with(result.value) {
                            val collection = selectedRecipeCollection
                            // The snackbar action sends a navigation event to the collection
                            // detail; trySend does not suspend, so the action can run from a plain
                            // lambda.
                            crudSnackbarFlow.emit(
                                CrudSnackbar.AddedToCollection(
                                    recipeCollection = collection,
                                    showCollection = {
                                        recipeNavigationFlow.trySend(RecipeNavigation.RecipeCollectionDetail(collection))
                                    },
                                ),
                            )

                            // Logs the add with the existing-collection source label, plus the
                            // sponsor details when the recipe has them.
                            logRecipeListAddRecipe(
                                collection.id,
                                savedRecipe.id,
                                savedRecipe.title,
                                "befintlig samling",
                                savedRecipe.details?.sponsorship?.supplierName,
                                savedRecipe.details?.sponsorship?.supplierId,
                            )
                            onAdded()
                        }
                    }
                }
            }
        }
    }

    /**
     * Works on the passed recipe rather than on savedRecipe, so the created collection and every
     * log entry use that recipe's id and title.
     */
    fun createCollectionAndAddRecipe(
        name: String,
        recipe: RecipeV2.Recipe,
        shareCollection: Boolean?,
        callback: () -> Unit,
    ) {
        viewModelScope.launch {
            // A null shareCollection creates an unshared collection, while the nullable value
            // itself is passed to the create log.
            recipeCollectionsRepository.createCollection(
                name = name,
                recipeIds = listOf(recipe.id),
                isShared = shareCollection == true,
            ).let { result ->
                run {
                    if (result is Result.Success) {
                        // Inside this block, this and id refer to the newly created collection
                        // returned by the repository.
                        with(result.value) {
                            logRecipeListCreate(
                                id,
                                recipe.id,
                                recipe.title,
                                shareCollection,
                                recipe.details?.sponsorship?.supplierId,
                                recipe.details?.sponsorship?.supplierName,
                            )
                            logRecipeListAddRecipe(
                                id,
                                recipe.id,
                                recipe.title,
                                "ny samling",
                                recipe.details?.sponsorship?.supplierName,
                                recipe.details?.sponsorship?.supplierId,
                            )

                            // The snackbar and its navigation action point at the created
                            // collection.
                            crudSnackbarFlow.emit(
                                CrudSnackbar.AddedToCollection(
                                    recipeCollection = this,
                                    showCollection = {
                                        recipeNavigationFlow.trySend(RecipeNavigation.RecipeCollectionDetail(this))
                                    },
                                ),
                            )
                        }
                    }

                    if (result is Result.Failure) {
                        with(result.value) {
                            Timber.e(error, "COLLECTIONS_ Error creating folder and adding recipe ")
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Error(recipe)
                            crudSnackbarFlow.emit(CrudSnackbar.Error)
                        }
                    }
                    // Runs after either outcome, unlike the other actions, whose callbacks run
                    // only on success.
                    callback()
                }
            }
        }
    }

    fun removeRecipeFromCollection(
        selectedRecipeCollection: RecipeCollection,
        onRemoved: () -> Unit,
    ) {
        // Uses the application scope so the soft delete, the callback and the snackbar still
        // complete if the ViewModel is cleared while the screen closes.
        applicationScope.launch {
            recipeCollectionsRepository.setSoftDeletedRecipeCollectionItem(selectedRecipeCollection.id, savedRecipe.id, softDelete = true)
                .let { result ->
                    run {
                        if (result is Result.Success) {
                            result.value
                            // Clears the exists-flag for this collection only when the state is
                            // Success; other states pass through unchanged.
                            _saveRecipeViewStateFlow.update { currentState ->
                                currentState.updateRecipeExists(selectedRecipeCollection, false)
                            }
                            onRemoved()
                            logRecipeListDeleteRecipe(selectedRecipeCollection.id, savedRecipe.id, savedRecipe.title ?: "")

                            val recipeCollection = selectedRecipeCollection

                            // The snackbar holds both outcomes: undo clears the soft delete, and
                            // remove deletes the item remotely for good.
                            crudSnackbarFlow.emit(
                                CrudSnackbar.RemovedFromCollection(
                                    recipeCollection = recipeCollection,
                                    undo = {
                                        undoSoftDeleteRecipeFromCollection(recipeCollection)
                                    },
                                    remove = {
                                        hardDeleteFromCollection(recipeCollection)
                                    },
                                ),
                            )
                        }

                        // On failure the state becomes Error and a generic error snackbar is
                        // shown.
                        if (result is Result.Failure) {
                            result.value
                            _saveRecipeViewStateFlow.value = SaveRecipeViewState.Error(savedRecipe)
                            crudSnackbarFlow.emit(CrudSnackbar.Error)
                        }
                    }
                }
        }
    }

    /**
     * Rebuilds the list, replacing only the flag of the pair whose collection id matches. For
     * example, [(A,false),(B,true)] with A and true gives [(A,true),(B,true)]; an id with no match
     * leaves the list as it was.
     */
    private fun SaveRecipeViewState.updateRecipeExists(
        selectedRecipeCollection: RecipeCollection,
        newValue: Boolean,
    ): SaveRecipeViewState {
        when (this) {
            is SaveRecipeViewState.Success ->
                (
                    this
                        .recipeCollectionList
                        .map {
                            if (selectedRecipeCollection.id == it.first.id) {
                                Pair(it.first, newValue)
                            } else {
                                Pair(it.first, it.second)
                            }
                        }
                ).let {
                    return copy(
                        recipeCollectionList = it,
                    )
                }

            else -> return this
        }
    }

    /**
     * Clears the soft-delete mark and, on success, logs the recipe as added back to the existing
     * collection; on failure nothing is logged or shown.
     */
    private fun undoSoftDeleteRecipeFromCollection(recipeCollection: RecipeCollection) {
        applicationScope.launch {
            recipeCollectionsRepository.setSoftDeletedRecipeCollectionItem(recipeCollection.id, savedRecipe.id, softDelete = false).let {
                if (it is Result.Success) {
                    it.value
                    logRecipeListAddRecipe(
                        recipeCollection.id,
                        savedRecipe.id,
                        savedRecipe.title ?: "",
                        "befintlig samling",
                    )
                }
            }
        }
    }

    /**
     * Deletes the collection item remotely in the application scope; the result is not inspected.
     */
    private fun hardDeleteFromCollection(recipeCollection: RecipeCollection) {
        applicationScope.launch {
            recipeCollectionsRepository.removeRecipeCollectionItemRemote(recipeCollection.id, savedRecipe.id)
        }
    }

    /**
     * Keeps the state variant and its other fields, replacing only the recipe.
     */
    private fun SaveRecipeViewState.copyNewRecipe(newRecipe: RecipeV2.Recipe): SaveRecipeViewState =
        when (this) {
            is SaveRecipeViewState.Loading -> copy(recipe = newRecipe)
            is SaveRecipeViewState.Empty -> copy(recipe = newRecipe)
            is SaveRecipeViewState.Error -> copy(recipe = newRecipe)
            is SaveRecipeViewState.Success -> copy(recipe = newRecipe)
        }

    /**
     * Hilt builds the ViewModel through this factory, since the recipe is known only when the
     * screen opens.
     */
    @AssistedFactory
    interface Factory {
        fun create(recipe: RecipeV2.Recipe): ManageSaveRecipeViewModel
    }
}
