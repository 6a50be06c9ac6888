/*
 * Draws one 8 dp round dot of a dot-style page indicator inside a lazy list item. The dot whose
 * index equals the selected index gets the accent color, and every other dot gets the strong
 * neutral status color.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import se.valsanix.ids.foundation.colors.IcaColors

internal class DotsIndicatorItem(private val selectedIndex: Int, private val colors: IcaColors) {

    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        // Selection is by exact index match, so a selectedIndex outside the list's range leaves
        // every dot neutral.
        if (index == selectedIndex) {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(colors.accent)
            )
        } else {
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(colors.surfaceStatusNeutralStrong)
            )
        }
    }

}
