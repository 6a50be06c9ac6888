/*
 * Backs an error screen whose Bsod sits in Compose state and drives the title, the body text and
 * what the close action does. If the system is stopped, closing resets the trip and emits ExitMss
 * through a channel. Otherwise it shows a restart message and, after a short delay, asks
 * TripManager to reset and crash the app. inject must run before any path that touches
 * tripManager.
 */
package se.valsanix.mss.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.Bsod
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.ui.utils.logSentEventToSplunk

class IcaBsodViewModel : ViewModel(), AppComponent.Injectable {

    @Inject
    lateinit var tripManager: TripManager

    /**
     * Only updateBsod can replace this value, so title, text and the close branch all recompose
     * from it.
     */
    var bsod by mutableStateOf(defaultBsod)
        private set

    /**
     * Stays empty until the restart branch fills it in; it is also publicly writable.
     */
    var showRestartMessage by mutableStateOf("")

    /**
     * A default Channel has no buffer, so send suspends until a collector receives, and
     * receiveAsFlow hands each event to just one collector.
     */
    private val _uiEvent = Channel<UiEvent>()
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    fun sendUiEvent(event: UiEvent) {
        // The name and hash are read before launching so that the log entry identifies this
        // instance.
        val className = this::class.java.simpleName
        val hashcode = hashCode()

        viewModelScope.launch {
            event.logSentEventToSplunk(className, hashcode)
            _uiEvent.send(event)
        }
    }

    fun updateBsod(bsod: Bsod) {
        this.bsod = bsod
    }

    fun onEvent(event: IcaBsodEvent) {
        when (event) {
            is IcaBsodEvent.OnCloseClick -> {
                // A stopped system allows a normal exit; any other failure forces the app to
                // restart.
                if (bsod.isSystemStopped) {
                    resetAndCloseMss()
                } else {
                    resetVeryBadStateAndCrashTheApp()
                }
            }
        }
    }

    val title: String
        get() = if (bsod.isSystemStopped) {
            "Tekniska problem"
        } else {
            "Självscanning avbruten"
        }

    val text: String
        get() = if (bsod.isSystemStopped) {
            "Vi har tekniska problem som gör att tjänsten självscanning är tillfälligt stoppad.\n\nVi jobbar för att kunna starta igång tjänsten igen."
        } else {
            "Ett oväntat problem har inträffat som gjort att din självscanning har avbrutits.\n\nAppen kommer startas om. För att fortsätta handla behöver du antingen börja om och självscanna varorna igen. Eller gå till en kassa för att betala för dina varor."
        }

    private fun resetAndCloseMss() {
        // The trip is reset before ExitMss is sent.
        tripManager.reset()
        sendUiEvent(UiEvent.ExitMss)
    }

    fun resetVeryBadStateAndCrashTheApp() {
        showRestartMessage = "Appen startas om. Det kan ta några sekunder."
        viewModelScope.launch {
            // The 500 ms pause gives the UI time to show showRestartMessage before the crash reset
            // runs.
            delay(500)
            tripManager.resetVeryBadStateAndCrashTheApp()
        }
    }

    /**
     * Until this runs, reading tripManager throws UninitializedPropertyAccessException.
     */
    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
