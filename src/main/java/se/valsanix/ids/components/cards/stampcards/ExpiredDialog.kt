/*
 * Shows a modal card with a title, a message built around a store name and one full-width OK
 * button. ExpiredDialog wraps ExpiredDialogContent in a Compose Dialog and passes the same
 * onDismiss to both, so a back press, an outside tap and the OK button all reach one callback.
 * Neither function keeps state, so the dialog stays on screen until the caller reacts to onDismiss
 * by no longer composing ExpiredDialog.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import se.valsanix.ids.R
import se.valsanix.ids.components.actions.IcaButton
import se.valsanix.ids.fonts.icaRubrikFamily
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.theme.icaColors

@Composable
fun ExpiredDialog(storeName: String, onDismiss: () -> Unit) {
    val colors = icaColors.current

    // onDismissRequest fires on a back press or a tap outside the card, and the dialog only closes
    // if the caller stops showing it.
    Dialog(onDismissRequest = onDismiss) {
        ExpiredDialogContent(
            storeName = storeName,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun ExpiredDialogContent(storeName: String, onDismiss: () -> Unit = { }) {
    val colors = icaColors.current

    // Width is bounded by the Dialog window, so fillMaxWidth spans the platform's default dialog
    // width rather than the whole screen.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = colors.surfaceElevatedDefault,
    ) {
        Column(
            modifier = Modifier
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.stamp_cards_expired_title),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = colors.foregroundPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.W700,
                fontFamily = icaRubrikFamily,
                letterSpacing = 0.05.sp,
                textAlign = TextAlign.Center,
                lineHeight = 28.sp,
            )

            Text(
                text = stringResource(R.string.stamp_cards_expired_text, storeName),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                color = colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                letterSpacing = 0.05.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The button fills the Box's width, so neither its Center alignment nor the Box's
                // TopStart default changes where it sits.
                IcaButton(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    text = stringResource(R.string.ok),
                    onClick = { onDismiss() }
                )
            }
        }
    }
}

@Preview
@Composable
fun ExpiredDialogPreview() {
    // The full-size Box replaces the Dialog window, so the preview shows the card without opening
    // a real dialog.
    Box(modifier = Modifier.fillMaxSize()) {
        ExpiredDialogContent(storeName = "Sample Market Eastside")
    }
}
