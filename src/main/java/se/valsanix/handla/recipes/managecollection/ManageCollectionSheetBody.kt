/*
 * Wires up the manage-collection sheet's actions and passes them, with the current share status,
 * to ManageCollectionContent. Delete, rename and add-recipes each launch a coroutine in the given
 * scope that hides the sheet before setting the caller's state. Sharing calls the sharing view
 * model directly. Each callback is remembered against its inputs, so recompositions reuse the same
 * lambda until one of those inputs changes.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel

@Composable
internal fun ColumnScope.ManageCollectionSheetBody(
    onDismiss: () -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    setShowDeleteDialog: (Boolean) -> Unit,
    setShowRenameCollection: (Boolean) -> Unit,
    setShowAddRecipesToCollection: (AddRecipesVariant.Existing) -> Unit,
    collection: RecipeCollection,
    shareStatus: MutableState<ShareStatus>,
    recipeCollectionSharingViewModel: RecipeCollectionSharingViewModel,
) {
    // Each action hides the sheet first, then opens its follow-up UI.
    val onDelete = remember(coroutineScope, sheetState, setShowDeleteDialog) {
        {
            coroutineScope.launch {
                // hide() suspends until the sheet's hide animation ends, so the next line runs
                // only after the sheet is gone.
                sheetState.hide()
                setShowDeleteDialog(true)
            }
            // An explicit Unit makes the lambda's type () -> Unit instead of returning the
            // launched Job.
            Unit
        }
    }

    val onRename = remember(coroutineScope, sheetState, setShowRenameCollection) {
        {
            coroutineScope.launch {
                sheetState.hide()
                setShowRenameCollection(true)
            }
            Unit
        }
    }

    // The collection is a key because the Existing variant captures it.
    val onAdd = remember(coroutineScope, sheetState, setShowAddRecipesToCollection, collection) {
        {
            coroutineScope.launch {
                sheetState.hide()
                setShowAddRecipesToCollection(AddRecipesVariant.Existing(collection))
            }
            Unit
        }
    }

    val onShare = remember(recipeCollectionSharingViewModel, collection) {
        { shared: Boolean ->
            recipeCollectionSharingViewModel.modifySharedCollection(collection, shared)
        }
    }
    ManageCollectionContent(
        columnScope = this,
        onDismiss = onDismiss,
        onDelete = onDelete,
        onRename = onRename,
        onAdd = onAdd,
        shareStatus = shareStatus.value,
        onToggleShared = onShare,
    )
}
