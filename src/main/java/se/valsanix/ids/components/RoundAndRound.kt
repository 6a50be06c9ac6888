/*
 * Holds a circle composable and a keyword-tagged variant that uses its defaults. The Canvas is
 * sized to circleSize, and the circle fills it from the default centre.
 */
package se.valsanix.ids.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.ids.annotations.Indexed

object RoundAndRound {

    @Composable
    fun Circle(modifier: Modifier = Modifier, color: Color = Color.Red, circleSize: Dp = 40.dp) {
        Canvas(modifier = modifier.size(circleSize)) {
            // The radius is half the side, so the default 40dp gives a 20dp radius.
            val canvasSize = circleSize.toPx()
            val radius = canvasSize / 2
            drawCircle(color = color, radius = radius)
        }
    }

    @Indexed(
        keywords = [
            "Circle",
            "Cirkel",
            "Ring",
            "Round",
            "Round",
            "Component",
            "Komponent"
        ]
    ) @Composable
    /**
     * Uses Circle's defaults, which are a red 40dp circle.
     */
    fun CircleIndexed() = Circle()
}
