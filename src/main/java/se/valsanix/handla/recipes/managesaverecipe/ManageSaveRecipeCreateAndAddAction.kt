/*
 * Reports a CreateAndAddResult that carries the typed name and the optional share choice. It reads
 * both states when invoked, not when the action is constructed.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.modifycollection.CreateAndAddResult
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class ManageSaveRecipeCreateAndAddAction(
    private val onDone: (ModifyResult) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val sharedEnabled: State<Boolean>,
) : () -> Unit {
    /**
     * If sharedEnabled is false, the result carries null whatever the checkbox shows.
     */
    override fun invoke() =
        onDone(
            CreateAndAddResult(
                textFieldValueState.value.text,
                // The share choice only counts while sharing is enabled.
                shareCollectionState.value.takeIf { sharedEnabled.value },
            ),
        )
}
