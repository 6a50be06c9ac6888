/*
 * Waits one second, then sets the given flag to true.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showSplashAfterDelay(showSplash: MutableState<Boolean>) {
    delay(1000)
    showSplash.value = true
}
