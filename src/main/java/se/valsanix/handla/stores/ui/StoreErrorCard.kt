/*
 * Renders an error card from two string resources, a title above a body message, in the theme's
 * primary foreground color. The caller sizes and places the card through the modifier on the outer
 * box, while the inner column adds fixed padding and centers both texts horizontally. A preview
 * shows it with the general error title and the store-fetching message.
 */
package se.valsanix.handla.stores.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.theme.icaColors

@Composable
internal fun ErrorCard(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
) {
    // Theme colors come from a composition local, so the card follows whatever color set an
    // enclosing provider supplies.
    val colors = icaColors.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
            Modifier
                .padding(start = 32.dp, top = 22.dp, end = 32.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title style comes from typography reached inside the ComposableFonts scope, and
            // the vertical padding spaces the title from the message.
            Text(
                text = stringResource(titleRes),
                modifier =
                Modifier
                    .padding(vertical = 8.dp),
                color = colors.foregroundPrimary,
                style = with(ComposableFonts) { typography.errorCardTitle },
            )
            // The message fills the width so that center alignment applies across the whole padded
            // column, including wrapped lines.
            Text(
                text = stringResource(messageRes),
                modifier = Modifier.fillMaxWidth(),
                color = colors.foregroundPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewError() {
    ErrorCard(
        modifier = Modifier,
        titleRes = R.string.error_title_general,
        messageRes = R.string.error_message_fetching_stores,
    )
}
