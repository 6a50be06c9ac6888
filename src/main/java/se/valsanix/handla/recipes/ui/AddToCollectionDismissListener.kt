/*
 * Confirms that a recipe was added to a collection and, if the snackbar action is tapped, brings
 * that collection into view. When a collection screen is already open (currentCollectionId is
 * non-null), the open screen is switched in place. The local Compose states and the view model's
 * copies are both updated, then the recipes are refetched. Otherwise a new CollectionFragment is
 * pushed.
 */
package se.valsanix.handla.recipes.ui

import android.content.Context

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.recipes.UserSavedRecipesViewModel
import se.valsanix.handla.recipes.api2.Folders
import se.valsanix.handla.recipes.collections.AddToCollectionBottomSheet
import se.valsanix.handla.recipes.collections.CollectionFragment

class AddToCollectionDismissListener(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val context: Context,
    private val currentCollectionId: MutableState<Long?>,
    private val toolbarTitle: MutableState<String>,
    private val viewModel: UserSavedRecipesViewModel,
) : AddToCollectionBottomSheet.OnDialogDismissListener {
    override fun onDismiss(collection: Folders.Folder) {
        scope.launch {
            // The message is the string resource followed by a space and the collection name.
            val snackbarResult =
                scaffoldState.snackbarHostState.showSnackbar(
                    context.getString(R.string.recipe_collection_recipe_added_to) +
                        " ${collection.name}",
                    actionLabel = context.getString(R.string.confirmation_to_collection),
                    duration = SnackbarDuration.Short,
                )
            when (snackbarResult) {
                SnackbarResult.ActionPerformed ->
                    // Already showing a collection: switch to the chosen one in place
                    if (currentCollectionId.value != null) {
                        // Local and view model states are set to the same id and title so the
                        // toolbar and the loaded content stay consistent; a null name falls back
                        // to a fixed title.
                        currentCollectionId.value = collection.id
                        toolbarTitle.value = collection.name ?: "Receptsamling"
                        viewModel.currentCollectionId.value = collection.id
                        viewModel.collectionTitle.value = collection.name ?: "Receptsamling"
                        // This reloads the recipe list for the newly selected collection id.
                        viewModel.fetchRecipesInCollection(collection.id)
                    } else {
                        // Here a null name becomes an empty string instead of the fallback title
                        // used above.
                        MainActivity.getMainActivity(context)?.navigateTo(
                            CollectionFragment.newInstance(collection.id, collection.name ?: ""),
                            "CollectionRecipesFragment",
                        )
                    }
                SnackbarResult.Dismissed -> {}
            }
        }
    }
}
