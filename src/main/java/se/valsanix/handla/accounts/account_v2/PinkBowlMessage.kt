/*
 * Shows a full-screen placeholder with a bowl image, a title and a centred message, for either an
 * empty list or an error. EmptyOrErrorState fills the screen, insets the content by fixed padding
 * and passes all three arguments on to PinkBowlMessage. PinkBowlMessage then picks the title
 * resource and the message text from isError. Both texts are always passed in, but only the one
 * matching the flag is shown. The two previews render each branch with literal strings.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ui.SectionTitle
import se.valsanix.ids.theme.icaColors
import se.valsanix.mss.ui.theme.icaTextFamily

/**
 * The 32dp side and 88dp top inset is applied to PinkBowlMessage's own modifier, so calling
 * PinkBowlMessage directly gives no inset unless the caller adds one.
 */
@Composable
fun EmptyOrErrorState(isError: Boolean, errorMessage: String, emptyMessage: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        PinkBowlMessage(
            modifier = Modifier.padding(start = 32.dp, top = 88.dp, end = 32.dp),
            emptyMessage = emptyMessage,
            isError = isError,
            errorMessage = errorMessage
        )
    }
}

/**
 * fillMaxSize is appended after the caller's modifier, so the box takes all space left over once
 * any caller padding is applied.
 */
@Composable
fun PinkBowlMessage(
    modifier: Modifier = Modifier,
    emptyMessage: String,
    isError: Boolean,
    errorMessage: String
) {
    val colors = icaColors.current
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // sizeIn caps the image at 192.1 by 116 dp with no minimum, and FillBounds stretches
            // the drawable to the resulting size regardless of its aspect ratio. The 16dp x offset
            // moves the drawn image right without moving its layout slot.
            Image(
                painter = painterResource(R.drawable.empty_pot),
                contentDescription = null,
                modifier = Modifier
                    .sizeIn(maxWidth = 192.1.dp, maxHeight = 116.dp)
                    .offset(x = 16.dp),
                contentScale = ContentScale.FillBounds
            )

            // titleRes is assigned exactly once in each branch below, and the branch's last
            // expression becomes message. With isError true the general error title pairs with
            // errorMessage; otherwise the discounts empty title pairs with emptyMessage.
            val titleRes: Int
            val message = if (isError) {
                titleRes = R.string.error_title_general
                errorMessage
            } else {
                titleRes = R.string.my_discounts_empty_title
                emptyMessage
            }
            Column(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column's 8dp top padding plus this 24dp places the title 32dp below the
                // image.
                SectionTitle(
                    modifier = Modifier.padding(top = 24.dp),
                    title = stringResource(titleRes)
                )
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    text = message,
                    style = TextStyle(
                        color = colors.foregroundPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp
                    )
                )
            }
        }
    }
}

/**
 * Renders the empty branch, so the empty title appears with "Empty message".
 */
@Preview
@Composable
fun PreviewEmptyBowl() {
    EmptyOrErrorState(
        isError = false,
        errorMessage = "Error message",
        emptyMessage = "Empty message"
    )
}

/**
 * Renders the error branch, so the general error title appears with "Error message".
 */
@Preview
@Composable
fun PreviewErrorBowl() {
    EmptyOrErrorState(
        isError = true, errorMessage = "Error message", emptyMessage = "Empty message"
    )
}
