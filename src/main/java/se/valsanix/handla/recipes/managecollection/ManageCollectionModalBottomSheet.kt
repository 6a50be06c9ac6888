/*
 * Shows a modal sheet of actions for one recipe collection, plus the rename sheet, the add-recipes
 * sheet and a delete confirmation dialog that it opens. A single nullable collection state drives
 * the sheet, and the function returns that state's setter. Each action first clears that state,
 * which takes the sheet out of composition. Rename and delete first copy the collection into a
 * separate selected state, so the follow-up UI still knows which collection to act on. The content
 * composable lays out the title and the action rows in the caller's column scope.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.recipes.RecipeCollection
import se.valsanix.handla.recipes.ShareStatus
import se.valsanix.handla.recipes.addrecipestocollection.addRecipesToCollectionBottomSheet
import se.valsanix.handla.recipes.compose.ManageShareCollectionRow
import se.valsanix.handla.recipes.isShared
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.sheet
import se.valsanix.handla.recipes.sharing.RecipeCollectionSharingViewModel
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.foundation.Size

/**
 * The manage sheet of one recipe collection (add recipes, rename, share, delete). The caller shows
 * it by passing the collection and hides it by passing null; the rename sheet, the add-recipes
 * sheet and the delete dialog open after it has hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun manageCollectionModalBottomSheet(
    model: ManageCollectionViewModel = hiltViewModel(),
    state: MutableState<RecipeCollection?> = remember { mutableStateOf(null) },
    onCollectionDeletedCallback: () -> Unit = {},
): (RecipeCollection?) -> Unit {
    // Destructuring a MutableState gives its current value and its setter. The sheet's own close
    // paths use this setter, and it is also what the function returns, so caller and sheet share
    // one state.
    val (collection, setShowManageCollection) = state
    // The collection the follow-up (rename, delete) acts on, kept after the sheet has closed.
    val (selected, setSelected) = remember { mutableStateOf<RecipeCollection?>(null) }
    // Kept apart from the sheet state so the dialog can stay visible after that state has been set
    // to null.
    val (showDeleteDialog, setShowDeleteDialog) = remember { mutableStateOf(false) }
    // skipPartiallyExpanded = true opens the sheet fully, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    val sharingViewModel: RecipeCollectionSharingViewModel = hiltViewModel()

    // Built on every composition from selected, so the initial name follows whichever collection
    // was last picked for rename. If selected is null, onDone does nothing.
    val showRenameSheet = ModifyCollection.Rename(selected?.name).sheet(
        onDone = { result -> selected?.let { model.renameCollection(it, result.newName) } },
    )
    // Holds a function that opens the add-recipes sheet for the variant it is given.
    val showAddRecipesSheet = addRecipesToCollectionBottomSheet()

    // The sheet exists only while the state holds a collection. Passing null removes it on the
    // next composition.
    if (collection != null) {
        val shareStatus = remember(collection) {
            // Keyed on the collection, so opening the sheet for another collection resets the
            // switch state. A null shareStatus falls back to an unshared Owner status with an
            // empty owner name.
            mutableStateOf(collection.shareStatus ?: ShareStatus.Owner(shared = false, ownerName = ""))
        }
        // A dismiss request clears the state directly. The close handle and onDismiss instead go
        // through hideSheetAndClose in a launched coroutine.
        ModalBottomSheet(
            onDismissRequest = { setShowManageCollection(null) },
            sheetState = sheetState,
            containerColor = Colors.icaWhite,
            dragHandle = {
                ManageCollectionCloseHandle {
                    coroutineScope.launch { hideSheetAndClose(sheetState, setShowManageCollection) }
                }
            },
        ) {
            // Rename and delete store the collection in selected before clearing the sheet state,
            // because once it is null, collection is gone from later compositions. Add-recipes
            // passes only a variant, so it does not set selected.
            ManageCollectionSheetBody(
                onDismiss = { coroutineScope.launch { hideSheetAndClose(sheetState, setShowManageCollection) } },
                coroutineScope = coroutineScope,
                sheetState = sheetState,
                setShowDeleteDialog = { show ->
                    setSelected(collection)
                    setShowManageCollection(null)
                    setShowDeleteDialog(show)
                },
                setShowRenameCollection = { show ->
                    setSelected(collection)
                    setShowManageCollection(null)
                    showRenameSheet(show)
                },
                setShowAddRecipesToCollection = { variant ->
                    setShowManageCollection(null)
                    showAddRecipesSheet(variant)
                },
                collection = collection,
                shareStatus = shareStatus,
                recipeCollectionSharingViewModel = sharingViewModel,
            )
        }
    }

    // A local copy lets the null check smart-cast it, and the confirm lambda captures this exact
    // collection.
    val toDelete = selected
    // Both conditions must hold. If showDeleteDialog is true but selected is null, no dialog is
    // composed.
    if (showDeleteDialog && toDelete != null) {
        // Confirm hides the dialog first, then asks the model to delete and passes on the deletion
        // callback. Cancel or dismiss only hides it.
        AlertDialog(
            onDismissRequest = { setShowDeleteDialog(false) },
            confirmButton = {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.delete_collection_alert_confirm),
                    size = Size.LARGE,
                    variant = IcaButtons.ButtonVariant.PRIMARY,
                    onClick = {
                        setShowDeleteDialog(false)
                        model.deleteCollection(toDelete, onCollectionDeletedCallback)
                    },
                )
            },
            dismissButton = {
                IcaButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.delete_collection_alert_cancel),
                    size = Size.LARGE,
                    variant = IcaButtons.ButtonVariant.TERTIARY,
                    onClick = { setShowDeleteDialog(false) },
                )
            },
            title = { Text(text = stringResource(R.string.recipe_collections_delete_title)) },
            // A shared collection is deleted for everyone it is shared with, which the text says.
            text = if (toDelete.shareStatus.isShared()) sharedCollectionDeleteText else {
                { Text(text = stringResource(R.string.recipe_collections_delete_message)) }
            },
            shape = RoundedCornerShape(24.dp),
            containerColor = Colors.icaWhite,
        )
    }
    // Callers open the sheet by calling this with a collection and close it with null.
    return setShowManageCollection
}

/**
 * The rows of the manage sheet: add recipes, rename, the share switch (owners only) and delete.
 */
@Composable
internal fun ManageCollectionContent(
    columnScope: ColumnScope,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onRename: () -> Unit,
    onAdd: () -> Unit,
    shareStatus: ShareStatus,
    onToggleShared: (Boolean) -> Unit,
) = with(columnScope) {
    // Read in composition and handed to the share row, which receives a Context.
    val context = LocalContext.current
    Text(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        text = stringResource(R.string.recipe_collections_action_menu_title),
    )
    androidx.compose.foundation.layout.Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        ManageRow(R.drawable.ic_plus, R.string.label_add_recipes, "lägga till recept", onAdd)
        ManageRow(R.drawable.ic_edit, R.string.recipe_collections_change_name, "byta namn", onRename)
        // Only Owner statuses get the share switch. For any other status the row is left out, and
        // the other three rows are always shown.
        if (shareStatus is ShareStatus.Owner) {
            ManageShareCollectionRow(shareStatus = shareStatus, context = context, onSharingChanged = onToggleShared)
        }
        ManageRow(R.drawable.ic_trash, R.string.recipe_collections_delete, "ta bort samlingen", onDelete)
    }
}
