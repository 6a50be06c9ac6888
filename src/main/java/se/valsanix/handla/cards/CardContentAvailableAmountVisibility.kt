/*
 * Wraps AvailableAmountSwitch as AnimatedVisibility content, passing on the checked state and
 * click handler captured at construction.
 */
package se.valsanix.handla.cards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal class CardContentAvailableAmountVisibility(
    private val isChecked: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(`$this$AnimatedVisibility`: AnimatedVisibilityScope) {
        AvailableAmountSwitch(
            isChecked = isChecked,
            onClick = onClick,
        )
    }
}
