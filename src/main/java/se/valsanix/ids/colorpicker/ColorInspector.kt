/*
 * Holds app-wide inspection settings as Compose snapshot state, so composables that read
 * isInspectionEnabled or overlayDelaySeconds recompose whenever the methods below change them.
 */
package se.valsanix.ids.colorpicker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Suppress("ObjectPropertyName")
object ColorInspector {
    // State variables for the overlay and inspector features
    var isInspectionEnabled by mutableStateOf(false)
        /**
         * The private setters make the methods below the only way to change either value.
         */
        private set
    var overlayDelaySeconds by mutableStateOf(3)
        private set

    fun toggleInspection() {
        isInspectionEnabled = !isInspectionEnabled
    }

    fun enableInspection() {
        isInspectionEnabled = true
    }

    fun disableInspection() {
        isInspectionEnabled = false
    }

    // Delay is limited to 0..10 seconds
    fun setOverlayDelay(seconds: Int) {
        // Out-of-range input is clamped, so 15 becomes 10 and -2 becomes 0.
        overlayDelaySeconds = seconds.coerceIn(0, 10)
    }
}
