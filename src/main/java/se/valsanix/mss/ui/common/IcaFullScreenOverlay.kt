/*
 * Draws a full-screen overlay that covers the content beneath it and shows an optional progress
 * spinner and message, either centered on its own or inside a rounded white card. One composable
 * derives its background and text colors from the light and transparent flags and picks its layout
 * from the card flag. The three previews render the transparent, light and card variants.
 */
package se.valsanix.mss.ui.common

import se.valsanix.ids.components.IcaCircularProgressIndicator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.dialogCornerRadius
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun IcaFullScreenOverlay(
    modifier: Modifier = Modifier,
    light: Boolean = false,
    transparent: Boolean = false,
    card: Boolean = false,
    showProgress: Boolean = true,
    text: String = "",
    onClick: () -> Unit = {}

) {

    // light takes priority over transparent, so light=true with transparent=true still gives
    // surfaceDefault. With neither flag set, the background is constantBlack at 60% alpha, which
    // dims the screen.
    val backgroundColor = if (light) LocalIcaColors.current.surfaceDefault else if (transparent) Color.Transparent else LocalIcaColors.current.constantBlack.copy(
        alpha = 0.6f
    )

    // The background and click handler are applied before the 32dp padding, so the color and the
    // click area span the full screen while only the content is inset.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor)
            .noRippleClickable { onClick() }
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        if (card) {
            // The card always has a white background and uses foregroundPrimary text, regardless
            // of light; the overlay behind it still follows the flags.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(dialogCornerRadius))
                    .background(Color.White)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 16dp spacer appears only after the spinner, so without a spinner the text
                // starts at the card's top padding. The text is drawn even when it is empty.
                if (showProgress) {
                    IcaCircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = LocalIcaColors.current.accent
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }
                Text(
                    text = text,
                    style = mssTypography.body1,
                    color = LocalIcaColors.current.foregroundPrimary,
                )
            }
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                if (showProgress) {
                    IcaCircularProgressIndicator(
                        color = if (light) LocalIcaColors.current.accent else LocalIcaColors.current.constantWhite
                    )
                }
                // Unlike the card branch, an empty text drops both the spacer and the label,
                // leaving only the spinner. Colors pair with the background: accent and
                // foregroundPrimary on the light surface, white on the dark scrim.
                if (text.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = text,
                        style = mssTypography.button,
                        color = if (light) LocalIcaColors.current.foregroundPrimary else LocalIcaColors.current.constantWhite,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun IcaFullScreenOverlayPreview() {
    IcaFullScreenOverlay(
        transparent = true,
        text = "Startar betalning",
    )
}

@Preview
@Composable
fun IcaFullScreenOverlay2Preview() {
    IcaFullScreenOverlay(
        light = true,
        text = "Startar betalning",
    )
}

@Preview
@Composable
fun IcaFullScreenOverlay3Preview() {
    IcaFullScreenOverlay(
        card = true,
        text = "Startar betalning",
    )
}
