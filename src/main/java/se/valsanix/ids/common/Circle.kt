/*
 * Draws a filled circle in the given colour, with a fixed diameter taken from a Size value.
 */
package se.valsanix.ids.common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.Size

@Composable
fun Circle(
	modifier: Modifier = Modifier,
	color: Color,
	size: Size
) {
	// Only SMALL (8 dp) and MEDIUM (12 dp) are accepted. Any other Size throws
	// IllegalArgumentException when the circle is composed.
	val dimension = when (size) {
		Size.SMALL -> 8.dp
		Size.MEDIUM -> 12.dp
		else -> throw IllegalArgumentException("Illegal Size: $size")
	}
	
	Surface(
		shape = CircleShape,
		color = color,
		modifier = modifier
			.clipToBounds()
			.size(dimension),
	) {}
}
