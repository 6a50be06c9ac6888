package se.valsanix.handla.recipes.collections

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.NoElevationButton

// Asks for confirmation before deleting a collection; shows nothing until the collection is known.
@Composable
fun AlertDialogDelete(
    title: Int,
    message: Int,
    confirm: Int,
    numberOfRecipes: Int,
    collectionName: String,
    deleteCallBack: () -> Unit,
    dismissCallback: () -> Unit
) {
    // A count of -1 or an empty name means the collection isn't loaded yet; returning here emits
    // no dialog, so neither callback can fire.
    if (numberOfRecipes == -1 || collectionName == "") return
    // The confirm label is drawn red unless it is the OK string. Every "#" in the message becomes
    // the count, so "Remove # recipes" with 3 reads "Remove 3 recipes". The title gets the name
    // and "?" appended.
    AlertDialog(
        onDismissRequest = {
            dismissCallback()
        },
        confirmButton = {
            NoElevationButton(
                content = {
                    Text(
                        stringResource(confirm),
                        color = if (confirm == R.string.alert_ui_state_button_text_ok) Colors.textLinkDefault else Colors.icaRed
                    )
                },
                onClick = {
                    deleteCallBack()
                },
                buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault
                )
            )
        },
        dismissButton = {
            NoElevationButton(
                content = { Text(stringResource(R.string.alert_ui_state_button_text_cancel)) },
                onClick = { dismissCallback() },
                buttonColors = ButtonDefaults.buttonColors(
                    contentColor = Colors.icaRed,
                    backgroundColor = Colors.transparent
                )
            )
        },
        title = {
            Text(
                text = stringResource(title) + " " + collectionName + "?"
            )
        },
        text = {
            Text(text = stringResource(message).replace("#", numberOfRecipes.toString()))
        }
    )
}

/**
 * Shows an error with a single OK button; tapping OK and dismissing outside the dialog both call
 * dismissCallback.
 */
@Composable
fun AlertDialogError(
    title: Int,
    message: Int,
    dismissCallback: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            dismissCallback()
        },
        confirmButton = {
            NoElevationButton(
                content = { Text(text = stringResource(R.string.alert_ui_state_button_text_ok)) },
                onClick = { dismissCallback() },
                buttonColors = ButtonDefaults.buttonColors(
                    contentColor = Colors.textLinkDefault,
                    backgroundColor = Colors.transparent
                )
            )
        },
        title = {
            Text(stringResource(title))
        },
        text = {
            Text(stringResource(message))
        }
    )
}
