/*
 * Draws a section header inside a lazy list as full-width, start-aligned bold text. It keeps 16dp
 * of space above it and uses the theme's primary foreground color, so each group of rows starts
 * with visible separation.
 */
package se.valsanix.ids.colorpicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.ids.fonts.TextStandardBold
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun LazyItemScope.HeaderItem(
    header: String,
    colors: IcaColors,
) {
    TextStandardBold(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        text = header,
        textAlign = TextAlign.Start,
        color = colors.foregroundPrimary,
    )
}
