/*
 * Waits 700 ms, then sets the flag that lets the reward splash appear.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showRewardSplashAfterDelay(showRewardSplash: MutableState<Boolean>) {
    delay(700)
    showRewardSplash.value = true
}
