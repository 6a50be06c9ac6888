/*
 * Draws a drag handle as two stacked rounded bars, each 24 dp wide and 2 dp tall with a 2 dp gap,
 * so the whole handle is 6 dp tall. DragHandle picks one shared color and centres the bars
 * horizontally in a Column. The private helper draws each bar on a Canvas sized to its width and
 * height. The preview shows the handle centred in a small box.
 */
package se.valsanix.ids.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    val colors = icaColors.current
    // The current theme's system foreground at 30% opacity, computed once and used for both bars
    // so they always match.
    val color = colors.systemForeground.copy(alpha = 0.3f)
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalLineWithRoundedCorners(
            modifier = Modifier,
            width = 24.dp,
            color = color,
            height = 2.dp,
            radius = IcaCornerRadius.radiusRound
        )
        Spacer(modifier = Modifier.height(2.dp))
        HorizontalLineWithRoundedCorners(
            modifier = Modifier,
            width = 24.dp,
            color = color,
            height = 2.dp,
            radius = IcaCornerRadius.radiusRound
        )
    }
}

@Composable
private fun HorizontalLineWithRoundedCorners(
    modifier: Modifier = Modifier,
    width: Dp,
    color: Color,
    height: Dp,
    radius: Dp
) {
    // The modifier sets the Canvas to exactly the given width and height, so the Canvas bounds
    // match the bar.
    Canvas(
        modifier = modifier
            .width(width)
            .height(height)
    ) {
        // The Dp values are converted to pixels with the current density, so the rectangle fills
        // the Canvas from its origin. The same radius is used on both axes.
        drawRoundRect(
            color = color,
            topLeft = Offset(0f, 0f),
            size = Size(width.toPx(), height.toPx()),
            cornerRadius = CornerRadius(radius.toPx(), radius.toPx())
        )
    }
}

@Preview
@Composable
fun DragHandlePreview() {
    // A 100 by 50 dp box gives the handle room, so the centring can be seen.
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(50.dp)
    ) {
        DragHandle(modifier = Modifier.align(Alignment.Center))
    }
}
