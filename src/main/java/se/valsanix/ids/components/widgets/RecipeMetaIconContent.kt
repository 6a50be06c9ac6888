/*
 * Holds an icon's drawable resource id, size and tint so the icon can be drawn later by calling
 * the instance as a composable.
 */
package se.valsanix.ids.components.widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

internal class RecipeMetaIconContent(
    private val iconSize: Dp,
    private val icon: Int,
    private val foreGround: Color
) {
    @Composable
    operator fun invoke() {
        // No content description is set, so the icon carries no accessibility label of its own.
        Icon(
            modifier = Modifier.size(iconSize),
            painter = painterResource(icon),
            contentDescription = null,
            tint = foreGround
        )
    }
}
