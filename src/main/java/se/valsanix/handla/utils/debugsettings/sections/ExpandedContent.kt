/*
 * Wraps caller-supplied composable content in an inset panel with a rounded, themed background,
 * and a preview renders it with sample text. Colors are read from icaColors when composing, so the
 * panel follows the palette provided above it.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

@Composable
fun ExpandedContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val colors = icaColors.current
    // The order matters: the caller's modifier is outermost, the 16 dp side inset sits outside the
    // background, and the second 16 dp padding lies inside it. The clip after that rounds the
    // inner content area, not the background.
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .background(
                color = colors.backgroundStammisDefault,
                shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
            )
            .padding(16.dp)
            .clip(RoundedCornerShape(IcaCornerRadius.radiusSmall))
    ) {
        content()
    }
}


/**
 * The background is off, so only the panel's own fill shows behind the text.
 */
@Preview(showBackground = false)
@Composable
fun PreviewExpandedContent() {
    val colors = icaColors.current
    ExpandedContent {
        Text(
            "Test",
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            color = colors.foregroundPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            overflow = TextOverflow.Visible,
            softWrap = true
        )
    }
}
