/*
 * Renders the manage-collection sheet body, animating between the collection form and the
 * add-recipes step according to addRecipesState. The form's confirm action, SheetConfirmAction,
 * may set addRecipesState to a New variant, which recomposes this content into AddRecipesContent.
 * Dismiss paths go through hideSheet wrappers. All form state lives in the passed-in
 * MutableStates, so both branches and the actions read and write the same values.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesContent
import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.Content
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionViewModel
import se.valsanix.handla.recipes.modifycollection.ModifyResult

@Composable
private fun ManageCollectionSheetContent(
    hideSheet: (() -> Unit) -> Unit,
    onDismiss: () -> Unit,
    collection: ModifyCollection,
    textFieldValueState: MutableState<TextFieldValue>,
    shareCollectionState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    sharedEnabled: State<Boolean>,
    modifyCollectionViewModel: ModifyCollectionViewModel,
    addRecipesState: MutableState<AddRecipesVariant.New?>,
    onDone: (ModifyResult) -> Unit,
) {
        // targetState is the nullable variant itself, so any change of variant, including null to
        // non-null, starts the transition.
        androidx.compose.animation.AnimatedContent(targetState = addRecipesState.value) { variant ->
            if (variant != null) {
                AddRecipesContent(
                    variant,
                    remember(hideSheet, onDismiss) { HideSheetThenDismiss(hideSheet, onDismiss) },
                )
            } else {
                // Reading the State here ties this branch's recomposition to changes in
                // sharedEnabled.
                val enabled = sharedEnabled.value
                collection.Content(
                    remember(hideSheet, onDismiss) { HideSheetAction(hideSheet, onDismiss) },
                    SheetConfirmAction(
                        collection,
                        textFieldValueState,
                        shareCollectionState,
                        modifyCollectionViewModel,
                        hideSheet,
                        sharedEnabled,
                        addRecipesState,
                        onDone,
                    ),
                    textFieldValueState,
                    enabled,
                    shareCollectionState,
                    focusRequester,
                )
            }
        }
}
