/*
 * Reports a RenameResult built from the text field as read when the action runs. Any edits made
 * between confirming and running are therefore included.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import se.valsanix.handla.recipes.modifycollection.ModifyResult
import se.valsanix.handla.recipes.modifycollection.RenameResult

internal class ManageSaveRecipeRenameAction(
    private val onDone: (ModifyResult) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() = onDone(RenameResult(textFieldValueState.value.text))
}
