/*
 * Makes the progress area tappable by appending clickable with a ProgressClickAction to the given
 * modifier. The action reads and updates the same minimized flag that the minimize and maximize
 * handlers change.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import se.valsanix.mss.models.discount.Discount

internal class ProgressClickModifier(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val discount: Discount,
    private val isMinimizedInternal: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = ProgressClickAction(
                onEvent = onEvent,
                discount = discount,
                isMinimizedInternal = isMinimizedInternal
            )
        )
}
