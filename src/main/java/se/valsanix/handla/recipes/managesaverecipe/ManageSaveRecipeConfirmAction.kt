/*
 * Runs when the user confirms the sheet, and what it does depends on the sheet mode. Create asks
 * the view model whether saved recipes exist and passes a callback that decides what comes next.
 * Rename and CreateAndAdd hand hideSheet an action that reports their result.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionViewModel
import se.valsanix.handla.recipes.modifycollection.ModifyResult

private class ManageSaveRecipeConfirmAction(
    private val thisSheet: ModifyCollection,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val modifyCollectionViewModel: ModifyCollectionViewModel,
    private val hideSheet: (() -> Unit) -> Unit,
    private val sharedEnabled: State<Boolean>,
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
    private val onDone: (ModifyResult) -> Unit,
) : () -> Unit {
    override fun invoke() =
        when (thisSheet) {
            // The name and share choice are fixed here, at confirm time. If shareCollectionState
            // is true but sharedEnabled is false, the choice passed on is null.
            ModifyCollection.Create ->
                modifyCollectionViewModel.checkHasSavedRecipes(
                    ManageSaveRecipeShareCheck(
                        name = textFieldValueState.value.text,
                        shareCollection = shareCollectionState.value.takeIf { sharedEnabled.value },
                        hideSheet = hideSheet,
                        addRecipesState = addRecipesState,
                        onDone = onDone,
                    ),
                )

            is ModifyCollection.Rename -> {
                // The rename action reads the text field only when it runs, so it sees the field's
                // value at that later moment.
                hideSheet(ManageSaveRecipeRenameAction(onDone, textFieldValueState))
            }

            // Text and sharing state are read when the action runs, not now, unlike the Create
            // branch above.
            ModifyCollection.CreateAndAdd -> {
                hideSheet(
                    ManageSaveRecipeCreateAndAddAction(
                        onDone, textFieldValueState,
                        shareCollectionState, sharedEnabled,
                    ),
                )
            }
        }
}
