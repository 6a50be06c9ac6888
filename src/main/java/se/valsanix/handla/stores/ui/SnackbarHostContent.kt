package se.valsanix.handla.stores.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import se.valsanix.handla.compose.Colors

/**
 * The snackbar of a detail sheet: its message, and its action (if any) as a button that reports
 * the action to the scaffold's host.
 */
@Composable
fun SnackbarHostContent(scaffoldState: ScaffoldState, snackbarData: SnackbarData) {
    Snackbar(
        action = snackbarData.actionLabel?.let { label ->
            @Composable {
                TextButton(onClick = { snackbarData.performAction() }) {
                    Text(text = label, color = Colors.icaWhite)
                }
            }
        },
    ) {
        Text(text = snackbarData.message)
    }
}
