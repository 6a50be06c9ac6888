/*
 * Keeps the current assistance message and receipt id in step with trip state, and on demand sends
 * an assistance request to the backend once it confirms none is pending. A collector launched at
 * construction on the application IO scope stores the receipt id from Receipt states and sets or
 * clears the message for each state. notifyRequestAssistance checks the feature flag, message and
 * receipt id, then launches a coroutine that runs the status check under a mutex, followed by the
 * request only when the status is None. Both network loops retry transient failures after
 * configured delays until configured timeouts. They re-read the message on each pass, so a reset
 * state can end them early.
 */
package se.valsanix.mss.assistance

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import se.valsanix.common.utils.ElapsedTime
import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.AssistanceRequestResult
import se.valsanix.mss.api.trip.AssistanceStatusResult
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.trip.models.Receipt
import se.valsanix.mss.trip.models.TripState

import timber.log.Timber

class AssistanceManager(
    private val applicationIoScope: CoroutineScope,
    tripStateFlow: Flow<TripState>,
    private val factory: AssistanceMessageFactory,
    private val mssApiGateway: MssApiGateway,
    private val configurationProvider: ConfigurationProvider
) {
    /**
     * Null means no assistance can be requested. The collector writes it, and
     * notifyRequestAssistance and both loops read it outside the mutex.
     */
    private var lastMessage: AssistanceMessage? = null
        set(value) {
            Timber.d("Set AssistanceMessage to: $value")
            field = value
        }

    /**
     * Taken from the latest Receipt state. Nothing here clears it, so it survives Ready and reset
     * states.
     */
    private var receiptId: Long? = null

    /**
     * Serialises check-then-request sequences, so two quick notifications cannot both see None and
     * send two requests.
     */
    private val mutex = Mutex()

    init {
        tripStateFlow.onEach { tripState ->
            Timber.d("Got state: ${tripState.javaClass.simpleName}")
            if (tripState is Receipt) {
                // Stored before updateMessage runs, so both fields reflect the same state.
                receiptId = tripState.receipt.id
            }
            updateMessage(tripState)
        }.launchIn(applicationIoScope)
    }

    private fun updateMessage(tripState: TripState) {
        // Ready and ResetInProgress clear the message. An AssistancePossible state replaces it,
        // with null when its category is null. Any other state leaves the previous message
        // untouched.
        when (tripState) {
            is TripState.ResetInProgress,
            is TripState.Ready -> {
                Timber.d("updateMessage - TripState.Ready - set to null")
                lastMessage = null
            }

            is AssistancePossible -> lastMessage = tripState.assistanceCategory?.let { factory.create(it) }

            else -> Timber.d("updateMessage - assistance not possible")
        }
    }

    fun notifyRequestAssistance(reason: RequestAssistanceReason) {
        Timber.d("notifyRequestAssistance - reason: ${reason.javaClass.simpleName}")
        // Read first, so a disabled feature never reaches the network.
        if (!configurationProvider.getBlocking(Configuration.FeatureRequestAssistanceEnabled)) {
            Timber.d("notifyRequestAssistance - FeatureRequestAssistanceEnabled is false - do nothing")
            return
        }
        if (lastMessage == null) {
            Timber.d("notifyRequestAssistance - no message - do nothing")
            return
        }
        // Copied so the launched coroutine uses the id seen at call time, even if a later Receipt
        // replaces the field.
        val receiptId = this.receiptId
        if (receiptId == null) {
            Timber.d("notifyRequestAssistance - no receiptId - do nothing")
            return
        }
        applicationIoScope.launch {
            // Only one status check / request sequence at a time
            mutex.withLock {
                // Only None leads to a request. NoMessage means the message was cleared during the
                // check, and DeadTrip covers an abandoned trip, a missing basket or a timeout.
                when (val status = checkAssistanceStatus(receiptId)) {
                    AssistanceStatus.None -> requestAssistance(receiptId)

                    AssistanceStatus.Pending,
                    AssistanceStatus.NoMessage,
                    AssistanceStatus.DeadTrip ->
                        Timber.d("notifyRequestAssistance - assistance status ${status.javaClass.simpleName} - do nothing")
                }
            }
        }
    }

    // Retries failed requests after a configured delay until the configured timeout has elapsed
    private suspend fun requestAssistance(receiptId: Long) {
        // Elapsed time includes network calls and delays. Because of do-while, at least one
        // attempt is made even with a zero timeout. With a 5 s delay and a 20 s timeout, attempts
        // start at roughly 0, 5, 10 and 15 s plus call time, and the loop stops once 20000 ms have
        // passed.
        val time = ElapsedTime()
        do {
            // Re-read each pass, so a Ready state stops the retries and a changed message sends
            // the newer text.
            val message = lastMessage
            if (message == null) {
                Timber.d("requestAssistance - no message - do nothing")
                return
            }
            // Success, AbandonedTrip and BasketNotFound end the loop. The three transient failures
            // wait and retry. Nothing is returned, so a timeout ends without any signal to the
            // caller.
            when (val result = mssApiGateway.assistanceRequest(receiptId, message.text)) {
                is AssistanceRequestResult.Successful -> return
                is AssistanceRequestResult.Failed -> when (result) {
                    is AssistanceRequestResult.Failed.AbandonedTrip -> return
                    is AssistanceRequestResult.Failed.BasketNotFound -> return
                    is AssistanceRequestResult.Failed.AccessTokenIncorrectOrExpired,
                    is AssistanceRequestResult.Failed.RequestError,
                    is AssistanceRequestResult.Failed.UnhandledSystemError -> delay(
                        TimeUnit.SECONDS.toMillis(
                            configurationProvider.get(Configuration.RequestAssistanceDelayWhenFailureSeconds)
                        )
                    )
                }
            }
        } while (time.get() < TimeUnit.SECONDS.toMillis(configurationProvider.get(Configuration.RequestAssistanceTimeoutSeconds)))
    }

    // Retries failed status queries after a configured delay; gives up as a dead trip after the configured timeout
    private suspend fun checkAssistanceStatus(receiptId: Long): AssistanceStatus {
        val time = ElapsedTime()
        do {
            if (lastMessage == null) {
                Timber.d("checkAssistanceStatus - no message - do nothing")
                return AssistanceStatus.NoMessage
            }
            when (val result = mssApiGateway.assistanceStatus(receiptId)) {
                is AssistanceStatusResult.Successful -> return when (result.assistanceRequested) {
                    true -> AssistanceStatus.Pending
                    false -> AssistanceStatus.None
                }

                is AssistanceStatusResult.Failed -> when (result) {
                    is AssistanceStatusResult.Failed.AbandonedTrip -> return AssistanceStatus.DeadTrip
                    is AssistanceStatusResult.Failed.AssistanceRequestNotFound -> return AssistanceStatus.None
                    is AssistanceStatusResult.Failed.BasketNotFound -> return AssistanceStatus.DeadTrip
                    is AssistanceStatusResult.Failed.AccessTokenIncorrectOrExpired,
                    is AssistanceStatusResult.Failed.RequestError,
                    is AssistanceStatusResult.Failed.UnhandledSystemError -> delay(
                        TimeUnit.SECONDS.toMillis(
                            configurationProvider.get(Configuration.GetAssistanceStatusDelayWhenFailureSeconds)
                        )
                    )
                }
            }
        } while (time.get() < TimeUnit.SECONDS.toMillis(configurationProvider.get(Configuration.GetAssistanceStatusTimeoutSeconds)))
        // Reached only after transient failures until the timeout. It is treated like an abandoned
        // trip, so no request follows.
        return AssistanceStatus.DeadTrip
    }
}
