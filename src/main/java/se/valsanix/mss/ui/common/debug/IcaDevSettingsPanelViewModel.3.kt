package se.valsanix.mss.ui.common.debug

import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.configuration.SimulateErrorSection
import se.valsanix.mss.configuration.simulateErrorUpdateAll
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.HostApp
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.trip.models.TripState
import timber.log.Timber
import javax.inject.Inject

/**
 * Every field below is backed by Compose mutableStateOf, so a read during composition recomposes
 * when the value changes. Setters are private (with one exception), so only this class changes the
 * state.
 */
open class IcaDevSettingsPanelViewModel :
    ViewModel(),
    AppComponent.Injectable {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Every value seeded from configurationProvider is read once, at construction. Later
     * configuration changes reach the UI only if the matching property is reassigned.
     */
    private val shouldUseMosWalkaboutDelegate = mutableStateOf(value = configurationProvider.getShouldUseMosWalkabout())
    /**
     * This has no setter at all, so it stays at its initial configuration value for the life of
     * the ViewModel.
     */
    val shouldUseMosWalkabout get() = shouldUseMosWalkaboutDelegate.value

    private val shouldMockConfirmPaymentDelegate = mutableStateOf(value = configurationProvider.getShouldMockConfirmPayment())
    var shouldMockConfirmPayment
        get() = shouldMockConfirmPaymentDelegate.value
        private set(value) {
            shouldMockConfirmPaymentDelegate.value = value
        }

    private val exitCodeValidSecondsDelegate = mutableStateOf(value = configurationProvider.getExitCodeValidSeconds())
    var exitCodeValidSeconds
        get() = exitCodeValidSecondsDelegate.value
        private set(value) {
            exitCodeValidSecondsDelegate.value = value
        }

    private val shouldDisablePaymentDelegate = mutableStateOf(value = configurationProvider.getShouldDisablePayment())
    var shouldDisablePayment
        get() = shouldDisablePaymentDelegate.value
        private set(value) {
            shouldDisablePaymentDelegate.value = value
        }

    private val shouldEnableIcaEventAnalyticsDelegate = mutableStateOf(value = configurationProvider.getShouldEnableIcaEventAnalytics())
    var shouldEnableIcaEventAnalytics
        get() = shouldEnableIcaEventAnalyticsDelegate.value
        private set(value) {
            shouldEnableIcaEventAnalyticsDelegate.value = value
        }

    /**
     * The list is replaced as a whole, never mutated in place. Only a new list assignment is seen
     * by mutableStateOf and triggers recomposition.
     */
    private val availableApiSourcesDelegate = mutableStateOf<List<Pair<String, Boolean>>>(value = configurationProvider.getAvailableApiSources())
    var availableApiSources
        get() = availableApiSourcesDelegate.value
        private set(value) {
            availableApiSourcesDelegate.value = value
        }

    private val simulateErrorSectionsDelegate = mutableStateOf<List<SimulateErrorSection>>(value = configurationProvider.getSimulateErrorSections())
    var simulateErrorSections
        get() = simulateErrorSectionsDelegate.value
        private set(value) {
            simulateErrorSectionsDelegate.value = value
        }

    private val tripInactivityResetTimeSecondsDelegate = mutableStateOf(value = configurationProvider.getTripInactivityResetTimeSeconds())
    var tripInactivityResetTimeSeconds
        get() = tripInactivityResetTimeSecondsDelegate.value
        private set(value) {
            tripInactivityResetTimeSecondsDelegate.value = value
        }

    private val shouldShowLightModuleInHomeFeedDelegate = mutableStateOf(value = configurationProvider.getShouldShowLightModuleInHomeFeed())
    var shouldShowLightModuleInHomeFeed
        get() = shouldShowLightModuleInHomeFeedDelegate.value
        private set(value) {
            shouldShowLightModuleInHomeFeedDelegate.value = value
        }

    private val shouldDisablePayexUxRobustnessEvaluationDelegate = mutableStateOf(value = configurationProvider.getShouldDisablePayexUxRobustnessEvaluation())
    var shouldDisablePayexUxRobustnessEvaluation
        get() = shouldDisablePayexUxRobustnessEvaluationDelegate.value
        private set(value) {
            shouldDisablePayexUxRobustnessEvaluationDelegate.value = value
        }

    private val shouldSkipQrCodeDelegate = mutableStateOf(value = configurationProvider.getShouldSkipQrCode())
    var shouldSkipQrCode
        get() = shouldSkipQrCodeDelegate.value
        private set(value) {
            shouldSkipQrCodeDelegate.value = value
        }

    private val shouldEnableClickToScanDelegate = mutableStateOf(value = configurationProvider.getShouldEnableClickToScan())
    var shouldEnableClickToScan
        get() = shouldEnableClickToScanDelegate.value
        private set(value) {
            shouldEnableClickToScanDelegate.value = value
        }

    private val shouldDisableEnvironmentBannerDelegate = mutableStateOf(value = configurationProvider.getShouldDisableEnvironmentBanner())
    var shouldDisableEnvironmentBanner
        get() = shouldDisableEnvironmentBannerDelegate.value
        private set(value) {
            shouldDisableEnvironmentBannerDelegate.value = value
        }

    private val shouldHideUrgentMessageDelegate = mutableStateOf(value = configurationProvider.getShouldHideUrgentMessage())
    var shouldHideUrgentMessage
        get() = shouldHideUrgentMessageDelegate.value
        private set(value) {
            shouldHideUrgentMessageDelegate.value = value
        }

    private val shouldShowTimeCodeDelegate = mutableStateOf(value = configurationProvider.getShouldShowTimeCode())
    var shouldShowTimeCode
        get() = shouldShowTimeCodeDelegate.value
        private set(value) {
            shouldShowTimeCodeDelegate.value = value
        }

    private val shouldShowStoreNameDelegate = mutableStateOf(value = configurationProvider.getShouldShowStoreName())
    var shouldShowStoreName
        get() = shouldShowStoreNameDelegate.value
        private set(value) {
            shouldShowStoreNameDelegate.value = value
        }

    private val shouldEnableThemeModeDelegate = mutableStateOf(value = configurationProvider.getShouldEnableThemeMode())
    var shouldEnableThemeMode
        get() = shouldEnableThemeModeDelegate.value
        private set(value) {
            shouldEnableThemeModeDelegate.value = value
        }

    private val isZeroFrictionEnabledDelegate = mutableStateOf(value = configurationProvider.getIsZeroFrictionEnabled())
    var isZeroFrictionEnabled
        get() = isZeroFrictionEnabledDelegate.value
        private set(value) {
            isZeroFrictionEnabledDelegate.value = value
        }

    private val zeroFrictionEnabledStoresDelegate = mutableStateOf(value = configurationProvider.getZeroFrictionEnabledStores())
    var zeroFrictionEnabledStores
        get() = zeroFrictionEnabledStoresDelegate.value
        private set(value) {
            zeroFrictionEnabledStoresDelegate.value = value
        }

    private val isZeroFrictionSelfScanOffersEnabledDelegate = mutableStateOf(value = configurationProvider.getShouldEnableZeroFrictionSelfScanOffers())
    var isZeroFrictionSelfScanOffersEnabled
        get() = isZeroFrictionSelfScanOffersEnabledDelegate.value
        private set(value) {
            isZeroFrictionSelfScanOffersEnabledDelegate.value = value
        }

    private val isZeroFrictionPlusMinusEnabledDelegate = mutableStateOf(value = configurationProvider.getShouldEnableZeroFrictionPlusMinus())
    var isZeroFrictionPlusMinusEnabled
        get() = isZeroFrictionPlusMinusEnabledDelegate.value
        private set(value) {
            isZeroFrictionPlusMinusEnabledDelegate.value = value
        }

    private val isZeroFrictionEntityOperationsScanNGoEnabledDelegate = mutableStateOf(value = configurationProvider.getShouldEnableZeroFrictionEntityOperationsScanNGo())
    var isZeroFrictionEntityOperationsScanNGoEnabled
        get() = isZeroFrictionEntityOperationsScanNGoEnabledDelegate.value
        private set(value) {
            isZeroFrictionEntityOperationsScanNGoEnabledDelegate.value = value
        }

    private val isZeroFrictionAbortPurchaseEnabledDelegate = mutableStateOf(value = configurationProvider.getShouldEnableZeroFrictionAbortPurchase())
    var isZeroFrictionAbortPurchaseEnabled
        get() = isZeroFrictionAbortPurchaseEnabledDelegate.value
        private set(value) {
            isZeroFrictionAbortPurchaseEnabledDelegate.value = value
        }

    private val isZeroFrictionPlusMinus20CodesEnabledDelegate = mutableStateOf(value = configurationProvider.getShouldEnableZeroFrictionPlusMinus20Codes())
    var isZeroFrictionPlusMinus20CodesEnabled
        get() = isZeroFrictionPlusMinus20CodesEnabledDelegate.value
        private set(value) {
            isZeroFrictionPlusMinus20CodesEnabledDelegate.value = value
        }

    /**
     * The explicit Dp type argument pins the state type, so assignments must be Dp values and not
     * raw numbers.
     */
    private val scanBoxHorizontalPaddingDelegate = mutableStateOf<Dp>(value = configurationProvider.getScanBoxHorizontalPadding())
    var scanBoxHorizontalPadding: Dp
        get() = scanBoxHorizontalPaddingDelegate.value
        private set(value) {
            scanBoxHorizontalPaddingDelegate.value = value
        }

    private val scanBoxTopPaddingDelegate = mutableStateOf<Dp>(value = configurationProvider.getScanBoxTopPadding())
    var scanBoxTopPadding: Dp
        get() = scanBoxTopPaddingDelegate.value
        private set(value) {
            scanBoxTopPaddingDelegate.value = value
        }

    private val scanBoxAspectRatioDelegate = mutableStateOf(value = configurationProvider.getScanBoxAspectRatio())
    var scanBoxAspectRatio
        get() = scanBoxAspectRatioDelegate.value
        private set(value) {
            scanBoxAspectRatioDelegate.value = value
        }

    private val cameraPreviewHeightRatioDelegate = mutableStateOf(value = configurationProvider.getCameraPreviewHeightRatio())
    var cameraPreviewHeightRatio
        get() = cameraPreviewHeightRatioDelegate.value
        private set(value) {
            cameraPreviewHeightRatioDelegate.value = value
        }

    /**
     * This is UI-only state that always starts false rather than coming from configuration.
     */
    private val isInteractingWithCameraViewPropertiesDelegate = mutableStateOf(value = false)
    var isInteractingWithCameraViewProperties
        get() = isInteractingWithCameraViewPropertiesDelegate.value
        private set(value) {
            isInteractingWithCameraViewPropertiesDelegate.value = value
        }

    /**
     * This toggles the fail simulations: when allFailSimulationsActivated is false it asks for all
     * of them to be enabled, and when true it asks for all to be disabled. The call runs in
     * viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    private fun activateAllFailSimulations() {
        viewModelScope.launch {
            configurationProvider.simulateErrorUpdateAll(!allFailSimulationsActivated)
        }
    }

    private val simulatedFailSectionExpandedDelegate = mutableStateOf(value = false)
    var simulatedFailSectionExpanded
        get() = simulatedFailSectionExpandedDelegate.value
        private set(value) {
            simulatedFailSectionExpandedDelegate.value = value
        }

    private val allFailSimulationsActivatedDelegate = mutableStateOf(value = false)
    var allFailSimulationsActivated
        get() = allFailSimulationsActivatedDelegate.value
        private set(value) {
            allFailSimulationsActivatedDelegate.value = value
        }

    private val pendingLogoutConfirmationDelegate = mutableStateOf(value = false)
    var pendingLogoutConfirmation
        get() = pendingLogoutConfirmationDelegate.value
        private set(value) {
            pendingLogoutConfirmationDelegate.value = value
        }

    private val pendingUploadLogConfirmationDelegate = mutableStateOf(value = false)
    var pendingUploadLogConfirmation
        get() = pendingUploadLogConfirmationDelegate.value
        private set(value) {
            pendingUploadLogConfirmationDelegate.value = value
        }

    /**
     * This is null whenever no purchase countdown is running, so callers must check it before
     * cancelling.
     */
    var activePurchaseCountDownTimer: CountDownTimer? = null
        private set

    private val tripResetDueToInactivityDelegate = mutableStateOf(value = false)
    var tripResetDueToInactivity
        get() = tripResetDueToInactivityDelegate.value
        /**
         * This setter is internal, not private, so other code in the same module can mark a trip
         * as reset due to inactivity.
         */
        internal set(value) {
            tripResetDueToInactivityDelegate.value = value
        }

    /**
     * This starts as Idle until a trip state is assigned.
     */
    private val tripStateDelegate = mutableStateOf<TripState>(value = TripState.Idle)
    var tripState
        get() = tripStateDelegate.value
        private set(value) {
            tripStateDelegate.value = value
        }

    /**
     * This starts as NotStarted, so the panel shows no purchase until one is assigned.
     */
    private val activePurchaseDelegate = mutableStateOf<LastPurchase>(value = LastPurchase.NotStarted)
    var activePurchase
        get() = activePurchaseDelegate.value
        private set(value) {
            activePurchaseDelegate.value = value
        }

    /**
     * This is the initial long-form remaining time, shown before any countdown tick has updated
     * it.
     */
    private val activePurchaseRemainingTimeTextDelegate = mutableStateOf(value = "0 min 0 s")
    var activePurchaseRemainingTimeText
        get() = activePurchaseRemainingTimeTextDelegate.value
        private set(value) {
            activePurchaseRemainingTimeTextDelegate.value = value
        }

    /**
     * This is the short-form counterpart of the text above, also representing zero time until a
     * tick updates it.
     */
    private val activePurchaseRemainingTimeShortTextDelegate = mutableStateOf(value = "00:00")
    var activePurchaseRemainingTimeShortText
        get() = activePurchaseRemainingTimeShortTextDelegate.value
        private set(value) {
            activePurchaseRemainingTimeShortTextDelegate.value = value
        }

    private val activeUrgentMessageDelegate = mutableStateOf(value = configurationProvider.getActiveUrgentMessage())
    var activeUrgentMessage
        get() = activeUrgentMessageDelegate.value
        private set(value) {
            activeUrgentMessageDelegate.value = value
        }

    val uiEvent: Flow<UiEvent>

    /**
     * Channel() with no arguments is a rendezvous channel, so send suspends until a collector
     * takes the event. receiveAsFlow hands each event to exactly one collector, and an event
     * received by one collector is gone for the others.
     */
    private val _bsodEvent = Channel<BsodEvent>()
    val bsodEvent: Flow<BsodEvent> = _bsodEvent.receiveAsFlow()

    /**
     * This is protected so subclasses can emit UI events. javaClass.simpleName resolves to the
     * runtime subclass name, and it is passed with hashCode() so the sending instance can be
     * identified.
     */
    protected fun sendUiEvent(event: UiEvent) {
        Timber.d("sendUiEvent - $event")
        // Sending is launched rather than done inline, so a suspending send never blocks the
        // caller. Events still pending when the scope is cleared are dropped.
        viewModelScope.launch {
            sendUiEventTo(event, javaClass.simpleName, hashCode())
        }
    }

    /**
     * Each call launches its own coroutine, so several events sent with no collector queue up as
     * suspended senders rather than failing.
     */
    private fun sendBsodEvent(event: BsodEvent) {
        viewModelScope.launch {
            _bsodEvent.send(event)
        }
    }

    /**
     * The when has no else branch, so it must stay exhaustive over HostApp, and adding a host app
     * forces a decision here. For IcaApp the answer follows MSS_DEBUG, and for PlaceholderApp it
     * is always true.
     */
    fun shouldShowMssLibVersion(): Boolean =
        when (hostApplicationData.hostApp) {
            HostApp.IcaApp -> MSS_DEBUG
            HostApp.PlaceholderApp -> true
        }

    /**
     * Only PlaceholderApp shows these environment options, and IcaApp never does.
     */
    fun shouldShowIcaEnvironmentOptions(): Boolean =
        hostApplicationData.hostApp == HostApp.PlaceholderApp
}
