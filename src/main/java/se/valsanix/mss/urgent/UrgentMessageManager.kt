/*
 * Polls the backend for active urgent messages while the app is in the foreground and exposes the
 * most severe one as a state flow. Foreground changes start or cancel a single polling job.
 * Trip-state updates record the current store id, which each poll reads to choose between the
 * store endpoint and the general one. Each successful poll hands its chosen message, or null, to
 * the processing step, which emits only when the shown text changes; failures are only logged. The
 * last fetch time outlives job restarts, so coming back to the foreground never fetches sooner
 * than the configured interval allows.
 */
package se.valsanix.mss.urgent

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.analytics.logGetUrgentMessageActiveByStoreFailed
import se.valsanix.mss.analytics.logGetUrgentMessageActiveFailed
import se.valsanix.mss.analytics.logUrgentMessageDisplayed
import se.valsanix.mss.analytics.logUrgentMessageRemoved
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.common.UrgentMessageActiveByStoreResult
import se.valsanix.mss.api.common.UrgentMessageActiveResult
import se.valsanix.mss.api.common.printableError
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.foreground.MssForeground
import se.valsanix.mss.trip.models.Store
import se.valsanix.mss.trip.models.TripState

import timber.log.Timber

class UrgentMessageManager(
    private val applicationIoScope: CoroutineScope,
    private val configurationProvider: ConfigurationProvider,
    private val mssApiGateway: MssApiGateway,
    tripStateFlow: Flow<TripState>,
    mssForeground: MssForeground
) {
    /**
     * Starts as None, so a first null result emits nothing and a first message always emits.
     */
    private val _urgentMessageFlow: MutableStateFlow<UrgentMessageEvent> =
        MutableStateFlow(UrgentMessageEvent.None)

    val urgentMessageFlow: StateFlow<UrgentMessageEvent> = _urgentMessageFlow.asStateFlow()

    /**
     * At most one polling loop exists; enableFetch and disableFetch cancel and wait for the
     * previous job before replacing it.
     */
    private var job: Job? = null
    private var lastFetchElapsedTime: ElapsedTime? = null
    /**
     * Null whenever the trip state is not a Store, which routes polls to the general endpoint.
     */
    private var storeId: Int? = null

    init {
        mssForeground.mssInForegroundFlow
            .onEach { if (it) enableFetch() else disableFetch() }
            .launchIn(applicationIoScope)

        tripStateFlow.onEach { tripState ->
            storeId = (tripState as? Store)?.store?.storeId
        }.launchIn(applicationIoScope)
    }

    private suspend fun enableFetch() {
        // Cancelling and joining first keeps two loops from polling at once if the foreground flow
        // reports true twice in a row.
        job?.cancelAndJoin()
        job = applicationIoScope.launch {
            do {
                delayFetchIfNecessary(lastFetchElapsedTime)
                // Set before the request, so the interval is measured from when a fetch starts,
                // not when it ends.
                lastFetchElapsedTime = ElapsedTime()
                val elapsedTime = ElapsedTime()
                storeId?.let { id ->
                    when (val result = mssApiGateway.getUrgentMessageActiveByStore(id)) {
                        is UrgentMessageActiveByStoreResult.Successful -> {
                            // An empty list yields null, which clears any message currently shown.
                            process(result.messages.takeIf { it.isNotEmpty()}?.maxByOrNull { it.severity })
                        }
                        is UrgentMessageActiveByStoreResult.Failed -> {
                            logGetUrgentMessageActiveByStoreFailed(result.printableError(), elapsedTime.get())
                        }
                    }
                } ?: when (val result = mssApiGateway.getUrgentMessageActive()) {
                    is UrgentMessageActiveResult.Successful -> {
                        // Only Global messages count here; if there are none, null is processed
                        // and any shown message is removed.
                        process(result.messages.takeIf { it.isNotEmpty()}?.filterIsInstance<UrgentMessage.Global>()?.maxByOrNull { it.severity })
                    }
                    is UrgentMessageActiveResult.Failed -> {
                        logGetUrgentMessageActiveFailed(result.printableError(), elapsedTime.get())
                    }
                }

                delay(TimeUnit.SECONDS.toMillis(configurationProvider.get(Configuration.UrgentMessageIntervalSeconds).toLong()))
            } while (isActive)
        }
    }

    private fun process(urgentMessage: UrgentMessage?) {
        if (urgentMessage != null) {
            val currentState = _urgentMessageFlow.value
            // Only the text is compared, so a new message with the same text but a different
            // severity emits nothing.
            if (currentState !is UrgentMessageEvent.Simple || currentState.text != urgentMessage.text) {
                UrgentMessageEvent.Simple(urgentMessage.text).also { newState ->
                    Timber.d("emit urgentMessage: $newState")
                    logUrgentMessageDisplayed(urgentMessage.text)
                    _urgentMessageFlow.tryEmit(newState)
                }
            }
        } else if (_urgentMessageFlow.value !is UrgentMessageEvent.None) {
            Timber.d("emit urgentMessage: ${UrgentMessageEvent.None::class.java.simpleName}")
            logUrgentMessageRemoved()
            _urgentMessageFlow.tryEmit(UrgentMessageEvent.None)
        }
    }

    // Waits out whatever is left of the fetch interval since the last fetch.
    private suspend fun delayFetchIfNecessary(elapsedTimeSinceLastFetch: ElapsedTime?) {
        // With no previous fetch, the first poll runs immediately.
        elapsedTimeSinceLastFetch?.let {
            // Example: with a 60 s interval, a fetch 20 s before backgrounding and 10 s spent in
            // the background leaves about 30 s to wait.
            val timeLeft =
                TimeUnit.SECONDS.toMillis(configurationProvider.get(Configuration.UrgentMessageIntervalSeconds).toLong()) - it.get()
            if (timeLeft > 0) {
                delay(timeLeft)
            }
        }
    }

    private suspend fun disableFetch() {
        job?.cancelAndJoin()
        job = null
    }
}
