/*
 * Composable content for an AnimatedVisibilityScope that shows FullBonusPanel with 16 dp padding
 * at start, top and end, and none at the bottom.
 */
package se.valsanix.handla.bonus

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.bonus.ui.FullBonusPanel

/**
 * The receiver type lets callers pass this directly as AnimatedVisibility content.
 */
val AnimatedBonusLineContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    FullBonusPanel(
        modifier =
            Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
    )
}
