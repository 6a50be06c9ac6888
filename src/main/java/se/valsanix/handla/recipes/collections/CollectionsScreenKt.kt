/*
 * Shows a dialog with a title, a message and a text field, and reports the entered text together
 * with an id through createUpdateCallback when confirmed. Cancelling, or dismissing the dialog
 * from outside, calls dismissCallback instead. The edited text lives in remembered state that is
 * seeded from initialText only on first composition, so later changes to initialText do not reset
 * it.
 */
package se.valsanix.handla.recipes.collections

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.IcaTextField
import se.valsanix.handla.compose.ui.NoElevationButton

/**
 * The id is never read here; it is only handed back to createUpdateCallback, so a caller that
 * passes none receives -1.
 */
@Composable
fun AlertCrudDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirmText: Int,
    id: Long = -1,
    initialText: String = "",
    createUpdateCallback: (Long, String?) -> Unit,
    dismissCallback: () -> Unit
) {

    // State that holds the value of the text field.
    var text by remember { mutableStateOf(initialText) }

    // The dialog does not hide itself on either button, so the caller must stop composing it
    // inside its callbacks.
    AlertDialog(
        onDismissRequest = {
            dismissCallback()
        },
        confirmButton = {
            NoElevationButton(
                text = {
                    Text(text = stringResource(id = confirmText))
                },
                onClick = { createUpdateCallback(id, text) },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault
                )
            )
        },
        dismissButton = {
            NoElevationButton(
                text = {
                    Text(text = stringResource(id = R.string.cancel_text_button))
                },
                onClick = { dismissCallback() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault
                )
            )
        },
        title = {
            Text(stringResource(title))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The message and the field stack top-down and are aligned to the start edge.
                Text(stringResource(message))
                // Every edit overwrites the remembered text, so confirming always sends the
                // field's latest value.
                IcaTextField(
                    text,
                    { text = it }
                )
            }
        }
    )
}
