/*
 * Lays out a stamp card row: every stamp but the last as a filled stamp, then the last stamp with
 * an animated checkmark, then a reward splash in a 56 dp box. The checkmark and the splash appear
 * only once the caller sets isLastCheckmarkVisible and showRewardSplash to true. This function
 * only reads those two flags, and it sets startLastCheckboxAnimation each time the holder box
 * composes.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.RewardStampsContent(
    stamps: Int,
    data: StampInfoData,
    startLastCheckboxAnimation: MutableState<Boolean>,
    isLastCheckmarkVisible: MutableState<Boolean>,
    columnScope: ColumnScope,
    showRewardSplash: MutableState<Boolean>,
    rewardAmount: String,
) {
    // With stamps = 5 this draws 4 filled stamps, and the fifth goes in the holder below; a count
    // of 0 or 1 draws none.
    repeat(stamps - 1) {
        FilledStamp()
    }

    Box(contentAlignment = Alignment.TopStart) {
        StampHolder(number = data.numberOfStamps ?: 0)

        // Trigger the last checkmark animation
        startLastCheckboxAnimation.value = true

        // Last checkmark animation inside the Box
        with(columnScope) {
            // Running under columnScope makes the ColumnScope overload of AnimatedVisibility
            // resolve, rather than one for the enclosing FlowRowScope.
            androidx.compose.animation.AnimatedVisibility(
                visible = isLastCheckmarkVisible.value,
                enter = scaleIn(),
                exit = fadeOut(),
                label = "Fade in"
            ) {
                StampCheckbox(
                    checked = true,
                    showAnimatedCheckbox = true
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .width(56.dp)
            .height(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        with(columnScope) {
            // A damping ratio below 1 makes the scale-in overshoot and then settle, which gives
            // the bounce.
            androidx.compose.animation.AnimatedVisibility(
                visible = showRewardSplash.value,
                enter = scaleIn(
                    animationSpec = spring(
                        dampingRatio = 0.4f,
                        stiffness = 500f
                    )
                ),
                exit = fadeOut(),
                label = "Bounce"
            ) {
                RewardSplashContent(data, rewardAmount)
            }
        }
    }
}
