/*
 * Reports a RenameResult with the text field's current text; it holds the state rather than a
 * string, so the text is read when invoked.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.modifycollection.ModifyResult
import se.valsanix.handla.recipes.modifycollection.RenameResult

internal class RenameAction(
    private val onDone: (ModifyResult) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        onDone(RenameResult(textFieldValueState.value.text))
    }
}
