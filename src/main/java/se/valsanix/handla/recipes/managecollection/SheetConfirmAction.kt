/*
 * Dispatches the sheet's confirm button by collection kind. Create hands an AddRecipesChoice to
 * the view model's checkHasSavedRecipes as a Boolean callback, whose argument picks between the
 * add-recipes step and finishing. Rename and CreateAndAdd hide the sheet with a callback that
 * reports their result to onDone.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.addrecipestocollection.AddRecipesVariant
import se.valsanix.handla.recipes.modifycollection.ModifyCollection
import se.valsanix.handla.recipes.modifycollection.ModifyCollectionViewModel
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class SheetConfirmAction(
    private val collection: ModifyCollection,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val modifyCollectionViewModel: ModifyCollectionViewModel,
    private val hideSheet: (() -> Unit) -> Unit,
    private val sharedEnabled: State<Boolean>,
    private val addRecipesState: MutableState<AddRecipesVariant.New?>,
    private val onDone: (ModifyResult) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (collection) {
            ModifyCollection.Create -> {
                // The name and sharing flag are captured now, so AddRecipesChoice keeps them even
                // if the fields change before the view model calls back.
                val name = textFieldValueState.value.text
                modifyCollectionViewModel.checkHasSavedRecipes(
                    AddRecipesChoice(name, shareCollectionState.value.takeIf { sharedEnabled.value },
                        hideSheet, addRecipesState, onDone)
                )
            }
            is ModifyCollection.Rename -> hideSheet(RenameAction(onDone, textFieldValueState))
            // Unlike Create, the result is built inside hideSheet's callback, which reads the
            // state when that callback runs.
            ModifyCollection.CreateAndAdd -> hideSheet(
                CreateAndAddAction(
                    onDone,
                    textFieldValueState,
                    shareCollectionState,
                    sharedEnabled,
                )
            )
        }
    }
}
