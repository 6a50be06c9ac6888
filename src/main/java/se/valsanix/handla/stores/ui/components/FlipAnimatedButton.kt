/*
 * Draws a round 40 dp button that turns around its vertical axis to swap between two faces.
 * FlipButton animates an angle toward 0 or 180 degrees whenever flipped changes, applies it to a
 * Surface and picks which face to compose from the current angle. ButtonFace draws a coloured
 * circle with a centred icon taken from a drawable resource id.
 */
package se.valsanix.handla.stores.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun FlipButton(
    flipped: Boolean,
    backgroundSelected: Color,
    backgroundUnselected: Color,
    iconSelected: Int,
    iconUnselected: Int
) {

    // Each change of flipped restarts the 400 ms tween from the current angle, so toggling
    // mid-turn reverses smoothly instead of jumping.
    val rotation by animateFloatAsState(
        targetValue = if (flipped) 180f else 0f,
        animationSpec = tween(durationMillis = 400, easing = FastOutSlowInEasing),
        label = "Flip"
    )

    Surface(
        modifier = Modifier.graphicsLayer {
            rotationY = rotation
            // cameraDistance is in pixels, so scaling by density keeps the perspective the same on
            // every screen density.
            cameraDistance = 12f * density
        }
    ) {

        // The surface is edge-on at 90 degrees, so the swap is hidden: at 60 degrees the
        // unselected face shows, at 120 the selected one.
        if (rotation <= 90f) {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                ButtonFace(
                    background = backgroundUnselected,
                    icon = iconUnselected
                )
            }

        } else {

            // Back face is rotated so it isn't shown mirrored once the surface has flipped past 90 degrees
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        rotationY = 180f
                    },
                contentAlignment = Alignment.TopStart
            ) {
                ButtonFace(
                    background = backgroundSelected,
                    icon = iconSelected
                )
            }
        }
    }
}

@Composable
private fun ButtonFace(
    background: Color,
    icon: Int
) {

    Box(
        modifier = Modifier
            .size(40.dp)
            .background(background, RoundedCornerShape(1000.dp)),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(icon),
            contentDescription = "Shopping list",
            modifier = Modifier
                .align(Alignment.Center)
                .size(25.dp),
        )
    }
}
