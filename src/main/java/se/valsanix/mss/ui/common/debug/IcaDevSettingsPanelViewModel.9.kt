package se.valsanix.mss.ui.common.debug

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.toBsod
import se.valsanix.mss.trip.history.ActivePurchaseConfirmation
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.urgent.UrgentMessageEvent

open class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {

    private var activePurchaseCountDownTimer: CountDownTimer? = null

    open fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {}

    fun updateLastPurchase(purchaseDetails: LastPurchase?) {
        this.activePurchase = purchaseDetails
        onActivePurchaseUpdated(activePurchase)
    }

    open fun onTripStateUpdated(tripState: TripState) {
        when (tripState) {
            is TripState.SystemStop -> sendBsodEvent(
                BsodEvent.ShowSystemStop(bsod = tripState.printableError.toBsod(isSystemStop = true))
            )

            is TripState.VeryBadState -> sendBsodEvent(
                BsodEvent.ShowBsod(bsod = tripState.printableError.toBsod(isSystemStop = false))
            )

            else -> {}
        }
    }

    // region - Flow listeners

    private fun listenToTripState() {
        tripManager.tripStateFlow.onEach {
            // Store the state before calling the hook, so overrides read the current value.
            this.tripState = it
            onTripStateUpdated(tripState)
        }.launchIn(viewModelScope)
    }

    private fun listenToActivePurchase() {
        purchaseHistoryManager.activePurchaseConfirmation.onEach {
            when (it) {
                is ActivePurchaseConfirmation.Data -> {
                    activePurchase = it.lastPurchase
                    initiateActivePurchaseCountdown()
                }

                ActivePurchaseConfirmation.None -> {
                    activePurchase = null
                    cancelActivePurchaseCountdown()
                }
            }
            onActivePurchaseUpdated(activePurchase)
        }.launchIn(viewModelScope)
    }

    private fun listenToConfiguration() {
        configurationProvider.currentConfig.onEach {
            val (simulateErrorSections, allFailSimulationsActivated, availableApiSources) =
                withContext(Dispatchers.IO) {
                    readConfigurationTriple()
                }

            this.simulateErrorSections = simulateErrorSections
            this.allFailSimulationsActivated = allFailSimulationsActivated
            this.availableApiSources = availableApiSources

            // While all fail simulations are active, the section is forced open. A later config
            // change never collapses it here.
            this.simulatedFailSectionExpanded = this.allFailSimulationsActivated ||
                    this.simulatedFailSectionExpanded
        }.launchIn(viewModelScope)
    }

    private fun listenToGlobalNotification() {
        viewModelScope.launch {
            tripManager.globalNotificationFlow.collect(
                GlobalNotificationCollector(
                    viewModel = this@IcaDevSettingsPanelViewModel
                )
            )
        }
    }

    private fun listenToUrgentMessage() {
        urgentMessageManager.urgentMessageFlow.onEach {
            activeUrgentMessage = when (it) {
                is UrgentMessageEvent.Simple -> it.text
                // None clears the message to an empty string rather than null.
                UrgentMessageEvent.None -> ""
            }
        }.launchIn(viewModelScope)
    }

    private fun listenToFeedbackType() {
        feedbackManager.feedbackTypeFlow.onEach {
            feedbackType = it
        }.launchIn(viewModelScope)
    }

    // endregion - Flow listeners

    // region - Active Purchase Countdown

    private fun initiateActivePurchaseCountdown() {
        activePurchase?.let { purchaseDetails ->
            Duration.between(LocalDateTime.now(), purchaseDetails.dateAndTimeExitCodeExpires)
                .run {
                    // Stop any earlier timer first, so two timers never both write the
                    // remaining-time texts.
                    activePurchaseCountDownTimer?.cancel()
                    activePurchaseCountDownTimer =
                        object : CountDownTimer(toMillis(), 1000L) {

                            override fun onTick(millisUntilFinished: Long) {
                                // The conversion truncates, so 59 999 ms shows as 59 seconds.
                                handleCountDownValues(
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                )
                            }

                            // -1 is the expired marker that transformTimeText checks for.
                            override fun onFinish() = handleCountDownValues(-1L)
                        }.apply {
                            start()
                        }
                    // This non-local return leaves initiateActivePurchaseCountdown itself, not
                    // just the run block.
                    return
                }
        }
    }

    // -1 marks an expired countdown
    private fun handleCountDownValues(remainingTimeSeconds: Long) {

        fun transformTimeText(timeInSeconds: Long, prefix: String = "", expiredText: String = ""): String {
            // This check must come before the formatting, or -1 would be printed as a time.
            if (timeInSeconds == -1L)
                return expiredText

            // Minutes are not capped at 60. For example, 125 s gives "02:05" and 3725 s gives
            // "62:05".
            val remainingMinutes = (timeInSeconds / 60).toString().padStart(2, '0')
            val remainingSeconds = timeInSeconds.mod(60).toString().padStart(2, '0')

            return "$prefix$remainingMinutes:$remainingSeconds"
        }

        activePurchaseRemainingTimeText =
            transformTimeText(remainingTimeSeconds, "Giltig i ", "Giltighetstiden har gått ut.")

        activePurchaseRemainingTimeShortText = transformTimeText(remainingTimeSeconds)
    }

    private fun cancelActivePurchaseCountdown() {
        activePurchaseCountDownTimer?.cancel()
    }

    // endregion - Active Purchase Countdown

    override fun inject(appComponent: AppComponent) {
        // Injection must come first, because initializeSettings and every listener use the
        // injected managers.
        appComponent.inject(this)

        initializeSettings()

        listenToTripState()
        listenToActivePurchase()
        listenToConfiguration()
        listenToGlobalNotification()
        listenToUrgentMessage()
        listenToFeedbackType()
    }
}
