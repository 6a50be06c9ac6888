/*
 * Builds a circular heart button from a filled circle with a heart icon layered on top, and picks
 * the colours and the icon from isHearted. HeartButton holds no state: the caller owns the hearted
 * flag and passes it on each recomposition, and nothing here changes it on tap.
 * HeartedButtonIndexed wraps it with fixed theme colours and sizes and carries search keywords
 * through Indexed. defaultButtonModifier stands apart and adds the theme's default button height
 * to any Modifier.
 */
package se.valsanix.ids.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.lexicon.PrimarySections
import se.valsanix.ids.lexicon.SubSectionAction
import se.valsanix.ids.theme.buttonHeightDefault
import se.valsanix.ids.theme.icaRed
import se.valsanix.ids.theme.icaWhite

object ButtonsCircles {
    /**
     * The receiver chain is kept because composed is called on it; the factory only supplies the
     * height.
     */
    fun Modifier.defaultButtonModifier(): Modifier = composed {
        Modifier.height(height = buttonHeightDefault)
    }

    /**
     * Renders a circular heart button with a background circle and a heart icon.
     */
    @Composable
    fun HeartButton(
        modifier: Modifier = Modifier,
        unHeartedColor: Color,
        heartedColor: Color,
        heartColor: Color,
        sizeOfIcon: Dp,
        sizeOfHeart: Dp,
        isHearted: Boolean = true
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The fill colour and the drawable switch on the same flag, so the circle colour and
            // the icon always match the state.
            val colorValue = if (isHearted) heartedColor else unHeartedColor

            val heartToUse =
                if (isHearted) {
                    R.drawable.ids_ic_hearted
                } else {
                    R.drawable.ids_ic_heart
                }

            // Box draws its children in order, so this circle sits beneath the Row below, and both
            // use sizeOfIcon so they cover the same area.
            RoundAndRound.Circle(color = colorValue, circleSize = sizeOfIcon)

            Row(
                modifier = Modifier.size(sizeOfIcon),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With contentDescription null, accessibility services do not announce the icon,
                // and heartColor tints it in both states.
                Icon(
                    painter = painterResource(id = heartToUse),
                    contentDescription = null,
                    modifier = Modifier.size(sizeOfHeart),
                    tint = heartColor
                )
            }
        }
    }

    @Composable
    @Indexed(
        keywords = [PrimarySections.ACTIONS, SubSectionAction.BUTTON_CIRCLE, "Knapp", "Röd", "Red", "CTA", "call", "Component", "Komponent"]
    )
    fun HeartedButtonIndexed() {
        // With isHearted = false, the 40.dp circle uses icaWhite and the ids_ic_heart drawable is
        // tinted icaRed at 24.dp, which leaves (40 − 24) / 2 = 8.dp around the heart on each side.
        HeartButton(unHeartedColor = icaWhite, heartedColor = icaRed, heartColor = icaRed, sizeOfIcon = 40.dp, sizeOfHeart = 24.dp, isHearted = false)
    }
}
