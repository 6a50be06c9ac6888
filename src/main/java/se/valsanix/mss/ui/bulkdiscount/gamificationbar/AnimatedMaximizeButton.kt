/*
 * Draws the maximize button shown when the bar is minimized and sizes its height from the shared
 * card height. Tapping it first sets the shared minimized flag to false, then reports a maximize
 * event to the caller.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import se.valsanix.mss.ui.common.toDp

internal class AnimatedMaximizeButton(
    private val onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    private val cardHeight: MutableIntState,
    private val isMinimizedInternal: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        MaximizeButton(
            modifier = Modifier.height(cardHeight.intValue.toDp()),
            onClick = remember(onEvent) {
                {
                    isMinimizedInternal.value = false
                    onEvent(BulkDiscountGamificationBarEvent.OnBulkDiscountMaximizeClick)
                }
            }
        )
    }
}
