/*
 * Watches trip states and, while a checkout-control-pending state arrives, polls the checkout
 * controls calculation for that transaction until a final outcome, then passes the resulting
 * action to the callback. The poll runs as one coroutine on the application IO scope. Any other
 * trip state cancels it. The monitorJob field is shared by the listener and the finishing
 * coroutine and is only touched under the instance lock, so at most one poll is tracked at a time.
 */
package se.valsanix.mss.trip.control

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import se.valsanix.mss.api.MssApiGateway
import se.valsanix.mss.api.trip.GetCheckoutControlsCalculationResult
import se.valsanix.mss.api.trip.printableError
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.models.controls.BasketControlsStatus
import se.valsanix.mss.trip.TripStateListener
import se.valsanix.mss.trip.models.TripState

class ControlPendingMonitor(
    private val applicationIoScope: CoroutineScope,
    private val configurationProvider: ConfigurationProvider,
    private val mssApiGateway: MssApiGateway,
    private val callback: (ControlsPendingAction) -> Unit
): TripStateListener {

    /**
     * The current poll. It is null when idle, and it is read and written only inside synchronized
     * blocks on this monitor.
     */
    private var monitorJob: Job? = null

    override fun onTripState(tripState: TripState) {
        if (tripState is TripState.CheckoutControlPending) {
            synchronized(this) {
                // If a running job exists, a repeated pending state is ignored rather than
                // starting a second poll. A completed job is simply replaced.
                monitorJob?.let { job ->
                    if (job.isCompleted.not()) return
                }
                monitorJob = applicationIoScope.launch {
                    // This suspends until get returns a final action. Cancellation during polling
                    // throws, so the callback is skipped.
                    val controlsPendingAction = get(tripState.transactionId)
                    // The callback runs inside the launched coroutine, not on the thread that
                    // delivered the trip state.
                    callback(controlsPendingAction)
                    // This uses the same lock as the launch, so it waits until the new job has
                    // been stored. The identity check clears the field only if a later launch has
                    // not already replaced it.
                    synchronized(this@ControlPendingMonitor) {
                        if (monitorJob === coroutineContext[Job]) monitorJob = null
                    }
                }
            }
        } else {
            // Any non-pending state cancels an active poll and clears the field, so the next
            // pending state starts a fresh one.
            synchronized(this) {
                monitorJob?.let { job ->
                    job.cancel()
                    monitorJob = null
                }
            }
        }
    }

    /**
     * Loops until a branch returns. Token-expired, basket-not-found and system-stop failures, as
     * well as the canceled, completed and error statuses, all end the loop.
     */
    private suspend fun get(transactionId: String): ControlsPendingAction {

        var result = mssApiGateway.getCheckoutControlsCalculation(transactionId)
        // Throws if the job was cancelled while the request was in flight, so a stale result is
        // never acted on.
        coroutineContext.ensureActive()

        yield()

        while (true) {
            when (result) {

                is GetCheckoutControlsCalculationResult.Successful -> {
                    when (val status = result.basketControlsSummary.status) {
                        BasketControlsStatus.Canceled -> return ControlsPendingAction.ControlsCanceled(
                            "Checkout Controls Canceled received from ER".toPrintableError()
                        )

                        is BasketControlsStatus.Completed -> return ControlsPendingAction.ControlsCompleted(
                            status.basketUpdated
                        )

                        BasketControlsStatus.Error -> return ControlsPendingAction.UnrecoverableError(
                            "Checkout Controls Error received from ER".toPrintableError()
                        )

                        // These in-progress statuses fall through to another request, with only a
                        // yield between calls and no delay.
                        BasketControlsStatus.CheckingForRescan,
                        BasketControlsStatus.NotDetermined,
                        BasketControlsStatus.PerformingControl -> Unit
                    }
                }

                is GetCheckoutControlsCalculationResult.Failed.AccessTokenIncorrectOrExpired ->
                    return ControlsPendingAction.UnrecoverableError(result.printableError())

                is GetCheckoutControlsCalculationResult.Failed.BasketNotFound ->
                    return ControlsPendingAction.UnrecoverableError(result.printableError())

                is GetCheckoutControlsCalculationResult.Failed.RequestError ->
                    delay(
                        configurationProvider.get(Configuration.ControlPendingMonitorDelayWhenErrorMs)
                    )

                is GetCheckoutControlsCalculationResult.Failed.SystemStop ->
                    return ControlsPendingAction.SystemStop(
                        "Checkout Controls SystemStop received from MSS BE".toPrintableError()
                    )

                is GetCheckoutControlsCalculationResult.Failed.UnhandledSystemError ->
                    delay(
                        configurationProvider.get(Configuration.ControlPendingMonitorDelayWhenErrorMs)
                    )

            }

            // This line is reached only after an in-progress status or after the configured delay
            // for request and unhandled system errors.
            result = mssApiGateway.getCheckoutControlsCalculation(transactionId)
            coroutineContext.ensureActive()
            yield() // Cooperative cancellation
        }
    }
}
