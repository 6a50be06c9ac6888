/*
 * Adds a minimize tap to a given modifier by appending clickable with a MinimizeClickAction. The
 * action is built from the shared minimized flag and the event callback.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal class MinimizeClickModifier(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val isMinimizedInternal: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = MinimizeClickAction(
                onEvent = onEvent,
                isMinimizedInternal = isMinimizedInternal
            )
        )
}
