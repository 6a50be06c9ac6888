/*
 * Drives the active trip card from the inherited trip state. Each state update checks for an
 * active MSS session, sets a Compose-observed flag and starts or stops a ticker. While it runs,
 * the ticker formats time since trip start every 100 ms and publishes only changed strings. A
 * resume click re-checks the current state, sends the session's UI event and logs whether the
 * click was handled.
 */
package se.valsanix.mss.ui.external.activetrip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import se.valsanix.common.utils.Clock
import se.valsanix.mss.analytics.logActiveTripCardClick
import se.valsanix.mss.analytics.logActiveTripCardUnhandledClick
import se.valsanix.mss.coroutine.tickerFlow
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.common.formatHoursMinutesSeconds
import se.valsanix.mss.ui.utils.ActiveSessionData
import se.valsanix.mss.ui.utils.isActiveMssSession

class ActiveTripCardViewModel : IcaDevSettingsPanelViewModel() {

    /**
     * Non-null while the ticker runs; this is the guard against launching a second one.
     */
    private var tickerJob: Job? = null

    private val hasActiveMssSessionState: MutableState<Boolean> = mutableStateOf(false)
    var hasActiveMssSession: Boolean
        get() = hasActiveMssSessionState.value
        private set(value) {
            hasActiveMssSessionState.value = value
        }

    /**
     * Keeps its last value after the ticker is cancelled, since cancellation does not reset it.
     */
    private val elapsedTimeSinceTripStartState: MutableState<String> = mutableStateOf("")
    var elapsedTimeSinceTripStart: String
        get() = elapsedTimeSinceTripStartState.value
        private set(value) {
            elapsedTimeSinceTripStartState.value = value
        }

    fun onEvent(event: ActiveTripCardEvent) {
        when (event) {
            is ActiveTripCardEvent.OnResumeActiveTripClicked -> resumeTrip(tripState = tripState)
        }
    }

    private fun resumeTrip(tripState: TripState) {
        // A null result means no active session, so no UI event is sent and the click is logged as
        // unhandled.
        tripState.isActiveMssSession()
            ?.let {
                sendUiEvent(it.uiEvent)
                logActiveTripCardClick()
            }
            ?: logActiveTripCardUnhandledClick()
    }

    override fun onTripStateUpdated(tripState: TripState) {
        // Calls super first so the inherited handling of the new state runs before the card's own
        // updates.
        super.onTripStateUpdated(tripState)

        val activeSessionData = tripState.isActiveMssSession()

        updateTicker(activeSessionData = activeSessionData)
        hasActiveMssSession = activeSessionData != null
    }

    // Starts a ticker that refreshes the elapsed trip time while a session is active, and stops it otherwise.
    @Synchronized
    private fun updateTicker(activeSessionData: ActiveSessionData?) {
        // Synchronized keeps two concurrent updates from both seeing a null job and launching two
        // tickers.
        if (activeSessionData != null) {
            // Already ticking, so repeated active updates keep the running job instead of
            // restarting it.
            if (tickerJob != null) return

            tickerJob = tickerFlow(100.milliseconds)
                .map {
                    // Read on every tick, so a start time set after launch is picked up.
                    tripManager.tripStartTimeMs
                        ?.let { tripStart ->
                            val currentTime = Clock.currentTimeMs()
                            // A clock at 4000 and a start at 5000 give -1000, which becomes null
                            // and then an empty string.
                            val elapsedTime = (currentTime - tripStart).takeIf { it > 0 }
                            elapsedTime?.formatHoursMinutesSeconds() ?: ""
                        } ?: ""
                }
                .distinctUntilChanged()
                .onEach { elapsedTimeSinceTripStart = it }
                .launchIn(viewModelScope)
        } else {
            // Clearing the job after cancelling lets the next active session start a fresh ticker.
            tickerJob?.cancel()
            tickerJob = null
        }
    }
}
