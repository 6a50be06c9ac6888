/*
 * Shows a confirmation dialog with negative and positive text buttons, built on the Material
 * AlertDialog and styled with the app's color set and typography. While isDialogEnabled is false,
 * the negative button is disabled and the positive button is replaced by a progress indicator
 * sized from the positive button's last measured height, so a caller can flip that flag while work
 * runs. A back press or an outside tap calls the negative callback unless
 * isNegativeCallbackEnabled is false. Each display is logged once for analytics, and two previews
 * render the dialog with short and long labels.
 */
package se.valsanix.mss.ui.common

import androidx.compose.foundation.layout.size
import se.valsanix.ids.components.IcaCircularProgressIndicator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import se.valsanix.mss.R
import se.valsanix.mss.analytics.logDisplayedDialog
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Preview with short labels that fit side by side on one row.
 */
@Composable
@Preview(showBackground = true)
fun IcaDialogPreview() {
    IcaDialog(
        title = "Title question?",
        message = "Jada, jada, jada...",
        positiveButtonText = "YES",
        negativeButtonText = "NO",
        onPositiveButtonClick = {},
        onNegativeButtonClick = {}
    )
}

/**
 * Preview with long labels, which can make the FlowRow wrap the buttons onto separate lines.
 */
@Composable
@Preview(showBackground = true)
fun IcaDialogWidePreview() {
    IcaDialog(
        title = "Title question?",
        message = "Jada, jada, jada...",
        positiveButtonText = "AVBRYT KÖP",
        negativeButtonText = "FORTSÄTT SCANNA",
        onPositiveButtonClick = {},
        onNegativeButtonClick = {}
    )
}

/**
 * The default labels are resolved through stringResource during composition and uppercased, so a
 * caller who passes its own text must case it itself.
 */
@Composable
@Suppress("ComplexMethod")
fun IcaDialog(
    title: String,
    message: String?,
    positiveButtonText: String = stringResource(R.string.yes).uppercase(),
    negativeButtonText: String = stringResource(R.string.no).uppercase(),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit,
    isDialogEnabled: Boolean = true,
    isNegativeCallbackEnabled: Boolean = true
) {
    val icaColors = localIcaColors.current

    // Because the key is a constant, the log runs once when the dialog enters composition, not on
    // each recomposition. A null message is logged as an empty string.
    LaunchedEffect(key1 = true) {
        logDisplayedDialog(title, message ?: "")
    }

    // A dismiss request skips the negative callback when isNegativeCallbackEnabled is false. The
    // negative button itself still calls that callback whenever isDialogEnabled is true.
    AlertDialog(
        onDismissRequest = {
            if (isNegativeCallbackEnabled) onNegativeButtonClick()
        },
        buttons = {
            FlowRow(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                content = {
                    TextButton(
                        onClick = { onNegativeButtonClick() },
                        enabled = isDialogEnabled,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = icaColors.backgroundOverlay
                        )
                    ) {
                        // The text color is set directly, so the button's contentColor does not
                        // tint this label.
                        Text(
                            text = negativeButtonText,
                            color = icaColors.foregroundThemeBlue,
                            textAlign = TextAlign.End,
                            style = mssTypography.h6
                        )
                    }

                    // Measured size of the positive button, so the progress indicator can take its height
                    val size = remember { mutableStateOf(IntSize.Zero) }

                    if (isDialogEnabled) {
                        // Each layout pass stores this button's pixel size in the remembered
                        // state, which the progress indicator reads once the dialog is disabled.
                        TextButton(
                            onClick = { onPositiveButtonClick() },
                            modifier = Modifier.onGloballyPositioned { size.value = it.size },
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = icaColors.backgroundOverlay
                            )
                        ) {
                            Text(
                                text = positiveButtonText,
                                color = icaColors.accent,
                                textAlign = TextAlign.End,
                                style = mssTypography.h6
                            )
                        }
                    } else {
                        // Converts the stored pixel height to dp. For example, 96 px at density
                        // 2.0 gives 48.dp. If the positive button was never measured, the height
                        // is 0.
                        val height = LocalDensity.current.run { size.value.height.toDp() }
                        // fillMaxRowHeight stretches the indicator to the FlowRow line's height,
                        // and size(height) keeps it square at the button's height.
                        IcaCircularProgressIndicator(
                            modifier = Modifier.fillMaxRowHeight().size(height)
                        )
                    }
                }
            )
        },
        modifier = Modifier.padding(16.dp),
        title = {
            Text(
                text = title,
                color = icaColors.foregroundPrimary,
                fontSize = 17.sp,
                style = mssTypography.h4
            )
        },
        text = message?.let {
            // When message is null, no text slot is passed and the dialog shows only the title and
            // buttons.
            @Composable {
                Text(
                    text = it,
                    color = icaColors.foregroundSecondary,
                    style = mssTypography.body1
                )
            }
        },
        backgroundColor = icaColors.surfaceElevatedDefault,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    )
}
