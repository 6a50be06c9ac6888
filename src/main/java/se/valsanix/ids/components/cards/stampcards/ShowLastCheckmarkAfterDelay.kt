/*
 * Waits 700 ms, then sets the given flag so the last stamp's checkmark appears.
 */
package se.valsanix.ids.components.cards.stampcards

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showLastCheckmarkAfterDelay(isLastCheckmarkVisible: MutableState<Boolean>) {
    delay(700)
    isLastCheckmarkVisible.value = true
}
