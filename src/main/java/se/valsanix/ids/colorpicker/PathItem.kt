/*
 * Shows one color path entry as a full-width, 14sp text line in a lazy list, rewriting a
 * "key:value" string into "key (value)".
 */
package se.valsanix.ids.colorpicker

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.fonts.TextStandard
import se.valsanix.ids.foundation.colors.IcaColors

@Composable
internal fun LazyItemScope.PathItem(
    path: String,
    colors: IcaColors,
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        TextStandard(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .align(alignment = Alignment.CenterStart),
            text =
                run {
                    // The split happens on every colon, but only the first two pieces are used, so
                    // "a:b:c" shows "a (b)". The path must contain at least one colon, because
                    // otherwise index 1 does not exist and the read throws.
                    val key = path.split(":")[0]
                    val value = path.split(":")[1]
                    "$key ($value)"
                },
            textAlign = TextAlign.Start,
            color = colors.foregroundPrimary,
            fontSize = 14.sp,
        )
    }
}
