package se.valsanix.ids.components.cards.stampcards

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Content shown inside the reward dialog's animated visibility block.
internal val rewardDialogStampContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    FilledStamp()
}
