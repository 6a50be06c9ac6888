/*
 * Keeps camera scan state in Compose state that screens read but only this class and subclasses
 * write, and turns UI events into state changes or one-off events. NavigateUp is re-sent on
 * uiEvent, FlashToggle flips isFlashOn, and OnCameraScan is left to subclass overrides.
 */
package se.valsanix.handla.camera

import android.graphics.Rect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.valsanix.handla.appconfiguration.ConfigStorage
import se.valsanix.handla.utils.debugsettings.IcaDevSettingsViewModel

open class CameraViewModel(configStorage: ConfigStorage) : IcaDevSettingsViewModel(configStorage) {

    // Public state for scanning
    var isScanPending by mutableStateOf(false)
        protected set

    var scanResponse by mutableStateOf(ScanResponse.NONE)
        protected set

    var vibrateSignal by mutableStateOf(false)
        protected set

    var barcodeBoundingBox : Rect? by mutableStateOf(null)
        protected set

    // Last scanned EAN
    var scannedEAN by mutableStateOf("")
        protected set

    var isFlashOn by mutableStateOf(false)
        protected set

    private fun toggleFlash() {
        isFlashOn = !isFlashOn
    }

    /**
     * Two toggles end on the starting value, so isFlashOn is written twice but comes back
     * unchanged.
     */
    fun reTriggerFlash() {
        toggleFlash()
        toggleFlash()
    }

    /**
     * A default Channel has no buffer, so each send waits until a collector of uiEvent takes it,
     * and receiveAsFlow hands each event to one collector only.
     */
    private var _uiEvent = Channel<CameraUiEvent>()

    val uiEvent = _uiEvent.receiveAsFlow()

    fun sendUiEvent(event: CameraUiEvent) {
        // Launched in viewModelScope so callers need not suspend, and sends still waiting are
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            _uiEvent.send(event)
        }
    }

    open fun onEvent(event: CameraUiEvent) {
        when (event) {
            is CameraUiEvent.NavigateUp -> {
                sendUiEvent(CameraUiEvent.NavigateUp)
            }
            is CameraUiEvent.FlashToggle -> {
                toggleFlash()
            }
            else -> {
                /** Do nothing **/
            }
        }
    }

    // Protected methods
    protected fun isReadyForScan(): Boolean {
        return !isScanPending
    }

}
