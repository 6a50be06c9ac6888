/*
 * Shows a spinner icon that keeps rotating for as long as it stays in composition. One coroutine
 * steps an Animatable angle forward by a full turn every 1.7 seconds on an ease-in-out curve. The
 * icon's graphicsLayer reads that angle. The tint defaults to the theme accent, and the icon size
 * follows the system font scale.
 */
package se.valsanix.ids.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.utils.scaleIconWithFont
import se.valsanix.ids.theme.icaColors

@Composable
fun IcaCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color? = null,
    contentDescription: String? = null,
) {
    val fontScale = LocalConfiguration.current.fontScale

    val tint = color ?: icaColors.current.accent

    val rotation = remember { Animatable(0f) }
    var infiniteRotationCycles by remember { mutableIntStateOf(0) }

    // With a Unit key, the loop starts once and is cancelled when the spinner leaves composition.
    LaunchedEffect(Unit) {
        while (true) {
            // The target is relative to the current value, so each turn starts where the previous
            // one stopped and there is no jump.
            rotation.animateTo(
                targetValue = rotation.value + 360f,
                animationSpec = tween(
                    durationMillis = 1700,
                    easing = CubicBezierEasing(
                        a = 0.42f, b = 0f,
                        c = 0.58f, d = 1f,
                    )
                )
            )

            // Keep the accumulated angle from growing without bound
            if (rotation.value > 10_000f) {
                // Each turn ends on a multiple of 360, so the angle first passes the limit at
                // 10,080 (28 turns) and snaps to 0 with no visible change.
                rotation.snapTo(rotation.value % 360f)
            }

            infiniteRotationCycles++
        }
    }

    Icon(
        painter = painterResource(R.drawable.spinner),
        contentDescription = contentDescription ?: "Laddar",
        modifier = modifier
            .size(scaleIconWithFont(50.dp, fontScale))
            .graphicsLayer {
                // The angle is read inside the layer block, so each frame updates the rotation at
                // the layer stage. The modulo keeps it within 0–360.
                rotationZ = rotation.value % 360f
            },
        tint = tint
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreviewSpinner() {
    // Passes a fixed 50.dp size, which comes before the font-scaled size in the modifier chain.
    IcaCircularProgressIndicator(
        modifier = Modifier.size(50.dp)
    )
}
