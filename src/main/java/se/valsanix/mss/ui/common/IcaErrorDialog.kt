/*
 * Shows a modal Material error dialog in the app's colours and typography, in two overloads. Both
 * log the title and text once when the dialog appears, and both turn off dismissal by back press
 * and by tapping outside. The first gives a right-aligned OK button wired to the caller's
 * callback, and the second takes the caller's own confirm button. Neither hides itself, so the
 * caller must stop composing it to close it.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import se.valsanix.mss.analytics.logDisplayedDialog
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * The OK tap and any dismiss request both go to onClick, so the caller decides what closing means,
 * usually by dropping this dialog from composition.
 */
@Composable
fun ICAErrorDialog(title: String, text: String, onClick: () -> Unit) {
    val colors = LocalIcaColors.current
    // The constant key runs the effect once each time the dialog enters composition, not on each
    // recomposition, so a title or text changed while it is shown is not logged again.
    LaunchedEffect(true) {
        logDisplayedDialog(title, text)
    }
    // The confirm row is shifted 6 dp left and 12 dp up, which pulls OK toward the dialog's
    // corner.
    AlertDialog(
        onDismissRequest = {
            onClick()
        },
        confirmButton = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .offset(x = (-6).dp, y = (-12).dp),
                horizontalArrangement = Arrangement.End,  // Align the Row content to the end (right)
                verticalAlignment = Alignment.Top // Align the Row's content to the top vertically
            ) {
                // The Text below sets its own accent colour, so contentColor here does not decide
                // the label colour.
                TextButton(
                    onClick = {
                        onClick()
                    },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colors.backgroundOverlay
                    ),
                ) {
                    Text(
                        "OK",
                        color = colors.accent,
                        style = mssTypography.h6
                    )
                }

            }
        },
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
        title = {
            Text(
                text = title,
                color = colors.foregroundPrimary,
                fontSize = 17.sp,
                style = mssTypography.h4
            )
        },
        text = {
            Text(
                text = text,
                color = colors.foregroundSecondary,
                style = mssTypography.body1
            )
        },
        backgroundColor = colors.surfaceElevatedDefault,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 * With no confirmButton argument the dialog shows no button, and onDismissRequest does nothing, so
 * it stays until the caller removes it.
 */
@Composable
fun ICAErrorDialog(confirmButton: @Composable () -> Unit = {}, title: String, text: String){
    val colors = LocalIcaColors.current
    // Logs in the same once-per-appearance way as the first overload.
    LaunchedEffect(true) {
        logDisplayedDialog(title, text)
    }
    AlertDialog(
        onDismissRequest = {},
        confirmButton = confirmButton,
        modifier = Modifier.padding(start = 12.dp, end = 12.dp),
        title = {
            Text(
                text = title,
                color = colors.foregroundPrimary,
                fontSize = 17.sp,
                style = mssTypography.h4
            )
        },
        text = {
            Text(
                text = text,
                color = colors.foregroundSecondary,
                style = mssTypography.body1
            )
        },
        backgroundColor = colors.surfaceElevatedDefault,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}
