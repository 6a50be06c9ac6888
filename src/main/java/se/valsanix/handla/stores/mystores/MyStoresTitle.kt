/*
 * Draws the centred, single-line title of the my-stores screen from a string resource. It uses the
 * PS heading font at 20 sp with a 28 sp line height, in dark grey.
 */
package se.valsanix.handla.stores.mystores

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Takes no parameters and reads no state, so every caller gets the same title; only the locale's
 * string resource changes the text.
 */
@Composable
internal fun MyStoresTitle() {
    // Marked as a heading for accessibility navigation; maxLines = 1 means a longer translation is
    // cut to one line.
    Text(
        text = stringResource(R.string.my_stores),
        modifier = Modifier.semantics { heading() },
        style =
        TextStyle(
            color = Colors.icaGreyDark,
            fontSize = 20.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaRubrikPSFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
        ),
        maxLines = 1,
    )
}
