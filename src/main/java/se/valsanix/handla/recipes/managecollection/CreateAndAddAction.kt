/*
 * Builds a CreateAndAddResult from the current text field and sharing toggle and hands it to
 * onDone.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.modifycollection.CreateAndAddResult
import se.valsanix.handla.recipes.modifycollection.ModifyResult

internal class CreateAndAddAction(
    private val onDone: (ModifyResult) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val shareCollectionState: MutableState<Boolean>,
    private val sharedEnabled: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Text is read at invoke time, so edits made after construction are included.
        val name = textFieldValueState.value.text
        val visibility =
            if (sharedEnabled.value) shareCollectionState.value else null
        onDone(CreateAndAddResult(name, visibility))
    }
}
