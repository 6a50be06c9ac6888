/*
 * Provides three composables: an informational banner and two confirmation dialogs built on
 * Material alert dialogs. The first dialog manages its own visibility and reports the user's
 * choice through a single `ACTION` callback. It takes its colors from the `icaColors` theme. The
 * second dialog keeps no state, so the caller decides when it is shown and must react to
 * `onDismiss` and `onPerform`. It uses the static `Colors` object instead of the theme.
 */
package se.valsanix.handla.compose.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

/**
 * Draws a full-width banner: a 24dp info icon followed by the title text. Any modifiers from the
 * caller are applied before this function's own width, border, background and padding.
 */
@Composable
fun AlertInfoMessage(
    title: String,
    modifier: Modifier = Modifier
) {
    // Border and background use the same shape, so the fill stays inside the rounded outline.
    // Padding comes last, so it sits inside both. The Int arguments to `RoundedCornerShape` are
    // percentages of the shorter side, not dp, so a 56dp-tall row gets corners of about 2.24dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = colorResource(R.color.ica_purple_light),
                shape = RoundedCornerShape(4, 4, 4, 4)
            )
            .background(
                color = colorResource(R.color.ica_purple_lightest),
                shape = RoundedCornerShape(4, 4, 4, 4)
            )

            .padding(16.dp)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // `Alignment.Top` keeps the icon beside the first line when the title wraps onto several
        // lines.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = "Info",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.ica_purple)
        )

        // The 8dp start padding separates the text from the icon. The 24sp line height matches the
        // icon's 24dp size.
        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 0.dp, bottom = 0.dp),
            color = colorResource(R.color.ica_purple),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            lineHeight = 24.sp
        )
    }
}

/**
 * Confirming sends `ACTION.DELETE` and Cancel sends `ACTION.CANCEL`. A dismiss request, such as a
 * tap outside the dialog, only hides it and never calls `deleteCallBack`.
 */
@Composable
fun AlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirm: Int,
    deleteCallBack: (ACTION) -> Unit
) {
    val colors = icaColors.current
    // The dialog hides itself once dismissed or after either button is pressed
    var showDialog by remember { mutableStateOf(true) }
    // The remembered `false` lasts while this call stays in composition. The dialog appears again
    // only if it leaves composition and enters it again, which resets the state to `true`.
    if (!showDialog) return

    // The name is fully qualified to select the material3 dialog rather than the `AlertDialog`
    // functions declared in this file.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = { showDialog = false },
        confirmButton = {
            NoElevationButton(
                content = { Text(stringResource(confirm)) },
                onClick = { showDialog = false
                    deleteCallBack(ACTION.DELETE)
                          },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.transparent,
                    contentColor = colors.linkPrimaryDefault)
            )
        },
        dismissButton = {
            NoElevationButton(
                content = { Text(stringResource(R.string.cancel)) },
                onClick =  {
                    showDialog = false
                    deleteCallBack(ACTION.CANCEL)
                           },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.transparent,
                    contentColor = colors.linkPrimaryDefault)
            )
        },
        title = { Text(text = stringResource(title), color = colors.foregroundPrimary) },
        text = { Text(text = stringResource(message), color = colors.foregroundPrimary) },
        containerColor = colors.surfaceElevatedDefault
    )
}

/**
 * Holds no visibility state, so it stays on screen until the caller stops composing it. Both
 * Cancel and a dismiss request call `onDismiss`. Confirm calls only `onPerform`, which must hide
 * the dialog itself if it should close.
 */
@Composable
fun AlertDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes confirm: Int,
    onDismiss: () -> Unit,
    onPerform: () -> Unit,
) {
    // Uses the material (not material3) dialog with the static `Colors` object. Title and message
    // are left in the dialog's default text colors.
    androidx.compose.material.AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            NoElevationButton(
                content = { Text(stringResource(confirm)) },
                onClick = { onPerform() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault)
            )
        },
        dismissButton = {
            NoElevationButton(
                content = { Text(stringResource(R.string.cancel)) },
                onClick =  { onDismiss() },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Colors.transparent,
                    contentColor = Colors.textLinkDefault)
            )
        },
        title = { Text(text = stringResource(title)) },
        text = { Text(text = stringResource(message)) }
    )
}
