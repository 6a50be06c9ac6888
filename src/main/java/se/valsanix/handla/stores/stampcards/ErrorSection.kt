/*
 * Renders a centered error message inside a column padded 16dp horizontally and 24dp vertically. A
 * bold heading sits above a regular-weight body line taken from string resources. Both use the
 * palette's primary foreground color.
 */
package se.valsanix.handla.stores.stampcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun ErrorSection(colors: IcaColors) {
    // Centering the column's children and giving both texts TextAlign.Center keeps each line
    // centered, whether the text fits on one line or wraps.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both texts share the 16sp size, the 24sp line height and the font family, so W700
        // against W400 is the only visual difference between heading and body. The 8dp bottom
        // padding is the only gap between them.
        Text(
            text = "Något gick fel",
            modifier = Modifier.padding(bottom = 8.dp),
            style =
                TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
        )
        // stringResource resolves the message at composition time, so it follows the current
        // configuration's locale.
        Text(
            text = stringResource(R.string.stamp_cards_reward_error_message),
            style =
                TextStyle(
                    color = colors.foregroundPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextPSFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
        )
    }
}
