/*
 * Backs a developer settings panel with Compose snapshot state, loading the stored debug
 * configuration and the selected environment, and writing changes back through the configuration
 * provider. inject() must run before anything else: it fills the lateinit dependencies, reads all
 * settings with a blocking call, then starts the flow listeners for trip state, active purchase,
 * configuration, global notifications, urgent messages and feedback type. Most setters launch in
 * viewModelScope, write the configuration and only then update their field. UI events and BSOD
 * events leave through two separate channels exposed as flows, and an active purchase drives a
 * one-second countdown of its exit code's remaining validity.
 */
package se.valsanix.mss.ui.common.debug

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.threeten.bp.LocalDateTime
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.trip.history.LastPurchase
import se.valsanix.mss.ui.purchase.getReceiptsMock
import android.content.Context
import android.os.CountDownTimer
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.debug.DebugLogSender
import se.valsanix.mss.feedback.FeedbackManager
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.onboarding.OnboardingManager
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.history.PurchaseHistoryManager
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.theme.CameraPreviewHeightRatio
import se.valsanix.mss.ui.theme.ScanBoxAspectRatio
import se.valsanix.mss.ui.theme.scanBoxHorizontalPadding as defaultScanBoxHorizontalPadding
import se.valsanix.mss.ui.theme.scanBoxTopPadding as defaultScanBoxTopPadding
import se.valsanix.mss.urgent.UrgentMessageManager
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import se.valsanix.mss.configuration.SimulateErrorSection
import se.valsanix.mss.configuration.simulateErrorUpdateAll
import se.valsanix.mss.init.MSS_DEBUG
import se.valsanix.mss.models.HostApp
import timber.log.Timber
import se.valsanix.mss.MssEnvironment
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.debug.DebugSelectedEnvironment
import se.valsanix.mss.models.toBsod
import se.valsanix.mss.models.toPrintableError
import se.valsanix.mss.ui.navigation.NavRoute
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.delay
import se.valsanix.mss.analytics.logApiSourceChanged
import se.valsanix.mss.debug.DebugUserProperties
import se.valsanix.mss.feedback.FeedbackRating
import se.valsanix.mss.onboarding.OnboardingVersion
import se.valsanix.mss.onboarding.shouldDisplayOnboarding
import kotlinx.coroutines.runBlocking
import se.valsanix.mss.configuration.ConfigurableFeature
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import se.valsanix.mss.trip.history.ActivePurchaseConfirmation
import se.valsanix.mss.urgent.UrgentMessageEvent

/**
 * Process-wide snapshot state: any composable that reads it recomposes when it is reassigned, and
 * nothing in this file reassigns it.
 */
var imagesBaseUrl: String by mutableStateOf("https://assets.shop.example/t_scanna-preview/")

val purchaseReceiptMock = PurchaseReceipt(1, "Sample Grocery Store", purchaseDate = "2022-03-02")
/**
 * Evaluated once, when this file's top-level declarations are first touched, so its purchase time
 * and its expiry five minutes later are fixed at that moment and go stale afterwards.
 */
val lastPurchaseMock =
    LastPurchase(
        receiptId = 123,
        storeName = "Sample Grocery Store",
        numberOfItems = 12,
        amountDue = 145.5f,
        exitCode = "115156221230",
        receipts = getReceiptsMock(),
        dateAndTimeOfPurchase = LocalDateTime.now(),
        dateAndTimeExitCodeExpires = LocalDateTime.now().plusMinutes(5),
    )

/**
 * Maps the simple class name of a FeedbackType subtype back to that subtype, e.g. "AbortedTrip"
 * gives FeedbackType.AbortedTrip; any other string falls back to None. Renaming a subtype changes
 * the string it matches.
 */
fun toFeedbackType(feedbackType: String): FeedbackType =
    when (feedbackType) {
        FeedbackType.None::class.java.simpleName -> FeedbackType.None
        FeedbackType.SuccessfulTrip::class.java.simpleName -> FeedbackType.SuccessfulTrip
        FeedbackType.AbortedTrip::class.java.simpleName -> FeedbackType.AbortedTrip
        FeedbackType.TechnicalIssue::class.java.simpleName -> FeedbackType.TechnicalIssue
        else -> FeedbackType.None
    }

/**
 * Open so subclasses can override onActivePurchaseUpdated and onTripStateUpdated; inject,
 * overridden from AppComponent.Injectable, is the entry point that wires dependencies and starts
 * the listeners.
 */
open class IcaDevSettingsPanelViewModel :
    ViewModel(),
    AppComponent.Injectable {
    /**
     * Used for the stored environment selection and for restarting the process; like every
     * lateinit field here, reading it before inject throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var applicationContext: Context

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    @Inject
    lateinit var debugLogSender: DebugLogSender

    @Inject
    lateinit var feedbackManager: FeedbackManager

    @Inject
    lateinit var hostApplicationData: HostApplicationData

    @Inject
    lateinit var mssCallback: MssCallback

    @Inject
    lateinit var purchaseHistoryManager: PurchaseHistoryManager

    @Inject
    lateinit var onboardingManager: OnboardingManager

    /**
     * Source of trip state and global notifications, and reset by both OnReset and setApiSource.
     */
    @Inject
    lateinit var tripManager: TripManager

    @Inject
    lateinit var urgentMessageManager: UrgentMessageManager

    /**
     * Consulted only by setZeroFrictionPlusMinus, to switch plus-minus on or off for the active
     * trip's basket.
     */
    @Inject
    lateinit var zeroFrictionConfiguration: ZeroFrictionConfiguration

    /**
     * At most one timer runs: initiateActivePurchaseCountdown cancels the previous one before
     * replacing it, and cancelActivePurchaseCountdown stops it without clearing the reference.
     */
    private var activePurchaseCountDownTimer: CountDownTimer? = null

    /**
     * The setter is internal so the top-level setShoppingListsEnabled helper can write it after
     * toggling the feature.
     */
    var areShoppingListsEnabled: Boolean by mutableStateOf(false)
        internal set
    /**
     * Written by the top-level setProductImagesEnabled helper after it toggles the product-images
     * feature.
     */
    var areProductImagesEnabled: Boolean by mutableStateOf(false)
        internal set
    /**
     * Only listenToFeedbackType writes this, from feedbackManager.feedbackTypeFlow;
     * setDebugFeedbackType does not set it directly.
     */
    var feedbackType: FeedbackType by mutableStateOf(FeedbackType.None)
        private set
    var showDevSettingsPanel: Boolean by mutableStateOf(false)
        private set
    var forceOnboardingEnabled: Boolean by mutableStateOf(false)
        private set
    var showPositionAccuracyEnabled: Boolean by mutableStateOf(false)
        private set
    /**
     * True means MssEnvironment.Prod and false means MssEnvironment.Ver, as stored through
     * DebugSelectedEnvironment.
     */
    var isProdEnvironmentDevSetting: Boolean by mutableStateOf(false)
        private set
    var isBadNetworkEnabledDevSetting: Boolean by mutableStateOf(false)
        private set
    var shouldUseMockedDiscounts: Boolean by mutableStateOf(false)
        private set
    var shouldUseMockedStores: Boolean by mutableStateOf(false)
        private set
    var shouldUseMosWalkabout: Boolean by mutableStateOf(false)
        private set

    var shouldMockConfirmPayment: Boolean by mutableStateOf(false)
        private set
    /**
     * Seconds; initializeSettings replaces the default 300 with the stored value, and 300 is also
     * one of the availableExitCodeValidityTimes choices.
     */
    var exitCodeValidSeconds: Long by mutableStateOf(300L)
        private set
    var shouldDisablePayment: Boolean by mutableStateOf(false)
        private set
    var shouldEnableIcaEventAnalytics: Boolean by mutableStateOf(false)
        private set
    /**
     * One pair per ApiSource: its identifier and whether it equals the stored DebugApiSource,
     * rebuilt on every configuration emission.
     */
    var availableApiSources: List<Pair<String, Boolean>> by mutableStateOf(emptyList())
        private set
    /**
     * Refreshed on every configuration emission by listenToConfiguration.
     */
    var simulateErrorSections: List<SimulateErrorSection> by mutableStateOf(emptyList())
        private set
    /**
     * Seconds stored under TripInactivityLimitSeconds; initializeSettings replaces the default.
     */
    var tripInactivityResetTimeSeconds: Long by mutableStateOf(3600L)
        private set
    var shouldShowLightModuleInHomeFeed: Boolean by mutableStateOf(false)
        private set
    /**
     * Inverse of the stored robustness-evaluation flag, both when written in
     * setPayexUxRobustnessEvaluation and when read in initializeSettings.
     */
    var shouldDisablePayexUxRobustnessEvaluation: Boolean by mutableStateOf(false)
        private set
    var shouldSkipQrCode: Boolean by mutableStateOf(false)
        private set
    var shouldEnableClickToScan: Boolean by mutableStateOf(false)
        private set
    /**
     * Inverse of the stored EnvironmentBannerEnabled flag.
     */
    var shouldDisableEnvironmentBanner: Boolean by mutableStateOf(false)
        private set
    var shouldHideUrgentMessage: Boolean by mutableStateOf(false)
        private set
    var shouldShowTimeCode: Boolean by mutableStateOf(false)
        private set
    var shouldShowStoreName: Boolean by mutableStateOf(false)
        private set
    var shouldEnableThemeMode: Boolean by mutableStateOf(false)
        private set
    var isZeroFrictionEnabled: Boolean by mutableStateOf(false)
        private set
    var zeroFrictionEnabledStores: String by mutableStateOf("")
        private set
    var isZeroFrictionSelfScanOffersEnabled: Boolean by mutableStateOf(false)
        private set
    var isZeroFrictionPlusMinusEnabled: Boolean by mutableStateOf(false)
        private set
    var isZeroFrictionEntityOperationsScanNGoEnabled: Boolean by mutableStateOf(false)
        private set
    var isZeroFrictionAbortPurchaseEnabled: Boolean by mutableStateOf(false)
        private set
    var isZeroFrictionPlusMinus20CodesEnabled: Boolean by mutableStateOf(false)
        private set
    /**
     * Held only in memory: this and the next three camera-view values start from the theme
     * defaults and are never written to the configuration, so each new view model starts from the
     * defaults again.
     */
    var scanBoxHorizontalPadding: Dp by mutableStateOf(defaultScanBoxHorizontalPadding)
        private set
    var scanBoxTopPadding: Dp by mutableStateOf(defaultScanBoxTopPadding)
        private set
    var scanBoxAspectRatio: Float by mutableStateOf(ScanBoxAspectRatio)
        private set
    var cameraPreviewHeightRatio: Float by mutableStateOf(CameraPreviewHeightRatio)
        private set
    var isInteractingWithCameraViewProperties: Boolean by mutableStateOf(false)
        private set
    /**
     * Configuration emissions can only open this section, never close it; only
     * OnErrorProvocationSectionClicked can collapse it.
     */
    var simulatedFailSectionExpanded: Boolean by mutableStateOf(false)
        private set
    /**
     * Only listenToConfiguration writes this; activateAllFailSimulations reads it to decide
     * whether to turn every simulation on or off.
     */
    var allFailSimulationsActivated: Boolean by mutableStateOf(false)
        private set
    /**
     * Set by OnLogoutUser and cleared by OnLogoutUserConfirmationDialogClick; neither event calls
     * logout().
     */
    var pendingLogoutConfirmation: Boolean by mutableStateOf(false)
        private set
    /**
     * Set by OnUploadLog and cleared by OnUploadLogConfirmationDialogClick; neither event calls
     * uploadLog().
     */
    var pendingUploadLogConfirmation: Boolean by mutableStateOf(false)
        private set
    /**
     * Raised by TripResetNotificationCollector; this class never sets it back to false.
     */
    var tripResetDueToInactivity: Boolean by mutableStateOf(false)
        internal set
    /**
     * Mirrors tripManager.tripStateFlow; NotInitialized holds only until the first emission.
     */
    var tripState: TripState by mutableStateOf(TripState.NotInitialized)
        private set
    /**
     * Set from the purchase history flow or from updateLastPurchase; only the flow path starts or
     * cancels the countdown.
     */
    var activePurchase: LastPurchase? by mutableStateOf(null)
        private set
    /**
     * These initial texts stay until the first countdown tick overwrites both through
     * handleCountDownValues.
     */
    var activePurchaseRemainingTimeText: String by mutableStateOf("Giltig i 5m 00s")
        private set
    var activePurchaseRemainingTimeShortText: String by mutableStateOf("5:00")
        private set
    /**
     * Empty while no urgent message is active, as mapped in listenToUrgentMessage.
     */
    var activeUrgentMessage: String by mutableStateOf("")
        private set

    /**
     * Internal so the top-level sendUiEvent helper can send into it; the suppression only silences
     * the naming-rule warning about the underscore prefix.
     */
    @Suppress("PrivatePropertyName")
    internal val _uiEvent = Channel<UiEvent>()


    /**
     * Toggles rather than always activating: passing the negation of allFailSimulationsActivated
     * turns every simulation off when all are already on. The flag itself changes only when
     * listenToConfiguration recomputes it.
     */
    private fun activateAllFailSimulations() {
        viewModelScope.launch {
            simulateErrorUpdateAll(configurationProvider, !allFailSimulationsActivated)
        }
    }

    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Channel() with no arguments is a rendezvous channel, so send suspends until a collector
     * takes the event. receiveAsFlow hands each event to exactly one collector, and an event
     * received by one collector is gone for the others. BSOD events get their own channel, so they
     * are collected apart from ordinary UI events.
     */
    private val _bsodEvent = Channel<BsodEvent>()
    val bsodEvent: Flow<BsodEvent> = _bsodEvent.receiveAsFlow()

    /**
     * Logs, then hands off to the top-level sendUiEvent in a new coroutine so callers never
     * suspend; javaClass is the runtime class, so a subclass reports its own name as the source.
     */
    protected fun sendUiEvent(event: UiEvent) {
        Timber.d("sendUiEvent - $event")
        viewModelScope.launch {
            sendUiEvent(this@IcaDevSettingsPanelViewModel, event, javaClass.simpleName, hashCode())
        }
    }

    /**
     * Launches so callers never suspend; the coroutine waits on the rendezvous channel until a
     * bsodEvent collector takes the event, and is dropped if viewModelScope is cancelled first.
     */
    protected fun sendBsodEvent(event: BsodEvent) {
        viewModelScope.launch {
            _bsodEvent.send(event)
        }
    }

    /**
     * Exhaustive over HostApp: for PlaceholderApp it is always true, and for the other host app it
     * follows MSS_DEBUG.
     */
    fun shouldShowMssLibVersion(): Boolean =
        when (hostApplicationData.hostApp) {
            HostApp.IcaApp -> MSS_DEBUG
            HostApp.PlaceholderApp -> true
        }

    /**
     * Environment choices are offered only when the host is PlaceholderApp.
     */
    fun shouldShowIcaEnvironmentOptions(): Boolean =
        hostApplicationData.hostApp == HostApp.PlaceholderApp

    // Handles the dev settings panel events and the toggles that write dev settings
    // through the configuration provider.


    fun onEvent(event: IcaDevSettingPanelEvent) {
        // Each branch either changes local state or starts asynchronous work; none blocks the
        // caller.
        when (event) {
            is IcaDevSettingPanelEvent.OnErrorProvokingSwitchChanged -> {
                // The switch's uiState is updated only after the configuration write call has
                // returned.
                viewModelScope.launch {
                    configurationProvider.set(event.configuration, event.isChecked)
                    event.uiState.value = event.isChecked
                }
            }

            IcaDevSettingPanelEvent.OnActivateAllErrorProvocations -> {
                activateAllFailSimulations()
            }

            IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked -> {
                // Flips expansion; a later configuration emission with every simulation active
                // forces it open again.
                val current = simulatedFailSectionExpanded
                simulatedFailSectionExpanded = !current
            }

            IcaDevSettingPanelEvent.OnReset -> {
                // The trip is reset with a direct call before the exit navigation is queued, so
                // the reset has been requested before any screen reacts to the exit.
                resetTripManager()
                sendUiEvent(UiEvent.Navigate(NavRoute.ExitMss))
            }

            IcaDevSettingPanelEvent.OnLogoutUser -> {
                // Only marks a confirmation as pending; the logout itself runs through logout(),
                // which this event does not call.
                pendingLogoutConfirmation = true
            }

            IcaDevSettingPanelEvent.OnUploadLog -> {
                pendingUploadLogConfirmation = true
            }

            IcaDevSettingPanelEvent.OnLogoutUserConfirmationDialogClick -> {
                pendingLogoutConfirmation = false
            }

            IcaDevSettingPanelEvent.OnUploadLogConfirmationDialogClick -> {
                pendingUploadLogConfirmation = false
            }

            IcaDevSettingPanelEvent.OnSimulateVeryBadState -> {
                // Sends a made-up error down the same ShowBsod path that a VeryBadState trip state
                // takes in onTripStateUpdated.
                sendBsodEvent(
                    BsodEvent.ShowBsod(
                        "Simulated BSOD!".toPrintableError().toBsod(false),
                    ),
                )
            }

            IcaDevSettingPanelEvent.OnClearImageCache -> {
                // Only emits the request; clearing is left to whichever uiEvent collector handles
                // ClearImageCache.
                sendUiEvent(UiEvent.ClearImageCache)
            }
        }
    }

    /**
     * Delegates to the top-level helper, which toggles the shopping-lists feature and then updates
     * areShoppingListsEnabled; setProductImagesEnabled below works the same way for product
     * images.
     */
    fun setShoppingListsEnabled(enabled: Boolean) {
        viewModelScope.launch { setShoppingListsEnabled(this@IcaDevSettingsPanelViewModel, enabled) }
    }

    fun setProductImagesEnabled(enabled: Boolean) {
        viewModelScope.launch { setProductImagesEnabled(this@IcaDevSettingsPanelViewModel, enabled) }
    }

    fun updateForceOnboardingEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // shouldShowOnboarding reads this stored flag with a blocking get, not the
            // forceOnboardingEnabled field.
            configurationProvider.set(
                Configuration.DebugForceOnboardingEnabled,
                enabled,
            )
            forceOnboardingEnabled = enabled
        }
    }

    fun updateShowPositionAccuracyEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(
                Configuration.DebugShowPositionAccuracyEnabled,
                enabled,
            )
            showPositionAccuracyEnabled = enabled
        }
    }

    fun setProdEnvironment(enabled: Boolean) {
        // Unlike the coroutine setters, the field changes at once and the environment is stored
        // with a direct call before logout() starts the logout and restart; e.g. enabled = true
        // stores MssEnvironment.Prod and false stores MssEnvironment.Ver.
        isProdEnvironmentDevSetting = enabled
        val bundle = if (enabled) {
            MssEnvironment.Prod
        } else {
            MssEnvironment.Ver
        }
        DebugSelectedEnvironment.set(applicationContext, bundle)
        logout()
    }

    fun setBadNetwork(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugSlowNetworkEnabled, enabled)
            isBadNetworkEnabledDevSetting = enabled
        }
    }

    fun setUseMockedDiscounts(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockGetOptionalDiscounts, enabled)
            shouldUseMockedDiscounts = enabled
        }
    }

    fun setUseMockedStores(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockStores, enabled)
            shouldUseMockedStores = enabled
        }
    }

    fun setUseMosWalkabout(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMosWalkabout, enabled)
            shouldUseMosWalkabout = enabled
        }
    }

    // View model for the debug settings panel. Each setter stores a debug flag in the
    // configuration and then updates the local state.


    fun setMockConfirmPayment(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugMockConfirmPayment, enabled)
            shouldMockConfirmPayment = enabled
        }
    }

    // The configuration holds the "enabled" flag, so the "disabled" value is stored inverted.
    fun setPaymentDisabled(enabled: Boolean) {
        // initializeSettings negates PaymentEnabled when reading it back, so the write here and
        // that read must change together.
        viewModelScope.launch {
            configurationProvider.set(Configuration.PaymentEnabled, !enabled)
            shouldDisablePayment = enabled
        }
    }

    fun setIcaEventAnalyticsEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.IcaEventAnalyticsEnabled, enabled)
            shouldEnableIcaEventAnalytics = enabled
        }
    }

    fun setLightModuleInHomeFeed(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugLightModuleInHomeFeedEnabled, enabled)
            shouldShowLightModuleInHomeFeed = enabled
        }
    }

    fun setPayexUxRobustnessEvaluation(enabled: Boolean) {
        viewModelScope.launch {
            // Stored inverted like payment: enabled = true writes false to the
            // robustness-evaluation flag, and initializeSettings negates it on read.
            configurationProvider.set(Configuration.PayexUxRobustnessEvaluationEnabled, !enabled)
            shouldDisablePayexUxRobustnessEvaluation = enabled
        }
    }

    fun setDebugSkipQrCode(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugSkipQrCodeEnabled, enabled)
            shouldSkipQrCode = enabled
        }
    }

    fun setDebugClickToScan(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugClickToScanEnabled, enabled)
            shouldEnableClickToScan = enabled
        }
    }

    fun setDebugEnvironmentBannerDisabled(enabled: Boolean) {
        viewModelScope.launch {
            // Inverted as well: hiding the banner writes EnvironmentBannerEnabled = false.
            configurationProvider.set(Configuration.EnvironmentBannerEnabled, !enabled)
            shouldDisableEnvironmentBanner = enabled
        }
    }

    fun setDebugHideUrgentMessage(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugHideUrgentMessageEnabled, enabled)
            shouldHideUrgentMessage = enabled
        }
    }

    // Setters that store debug and zero-friction toggles in the configuration and then
    // apply each change to the view model and the active trip.


    fun setDebugShowTimeCode(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugShowTimeCodeEnabled, enabled)
            shouldShowTimeCode = enabled
        }
    }

    fun setDebugShowStoreName(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.DebugShowStoreNameEnabled, enabled)
            shouldShowStoreName = enabled
        }
    }

    fun setThemeSupportEnabled(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.MssThemeSupportEnabled, enabled)
            shouldEnableThemeMode = enabled
        }
    }

    fun setZeroFriction(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionEnabled, enabled)
            isZeroFrictionEnabled = enabled
        }
    }

    fun setZeroFrictionStores(stores: String) {
        viewModelScope.launch {
            // The string is stored and shown exactly as given; nothing here parses or checks it.
            configurationProvider.set(Configuration.ZeroFrictionStores, stores)
            zeroFrictionEnabledStores = stores
        }
    }

    fun setZeroFrictionSelfScanOffers(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionSelfScanOfferEnabled, enabled)
            isZeroFrictionSelfScanOffersEnabled = enabled
        }
    }

    fun setZeroFrictionPlusMinus(enabled: Boolean) {
        // The configuration and the field change first; the active basket is adjusted afterwards,
        // and only for an ActiveTrip.
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionPlusMinusEnabled, enabled)
            isZeroFrictionPlusMinusEnabled = enabled
            if (enabled) {
                // Enabling touches the basket only when zero friction is on for the current store
                // and a trip is active; then plus-minus is enabled for that trip's receipt id and
                // the trip is refreshed. Otherwise only the stored flag changes.
                if (zeroFrictionConfiguration.isZeroFrictionEnabledForCurrentStore()) {
                    (tripManager.tripState as? TripState.ActiveTrip)?.let { activeTrip ->
                        zeroFrictionConfiguration.enablePlusMinusForBasket(activeTrip.receipt.id)
                        tripManager.refreshActiveTrip()
                    }
                }
            } else {
                (tripManager.tripState as? TripState.ActiveTrip)?.let { activeTrip ->
                    if (zeroFrictionConfiguration.isPlusMinusEnabledForBasket(activeTrip.receipt.id)) {
                        // Disabling acts only when the active basket has plus-minus on, so a
                        // refresh happens only when something changed; disablePlusMinusForBasket
                        // takes no receipt id.
                        zeroFrictionConfiguration.disablePlusMinusForBasket()
                        tripManager.refreshActiveTrip()
                    }
                }
            }
        }
    }

    fun setZeroFrictionBypassMssBackend(enabled: Boolean) {
        viewModelScope.launch {
            // The method name and the key differ: this writes
            // ZeroFrictionEntityOperationsScanNGoEnabled.
            configurationProvider.set(Configuration.ZeroFrictionEntityOperationsScanNGoEnabled, enabled)
            isZeroFrictionEntityOperationsScanNGoEnabled = enabled
        }
    }

    // View model for the developer settings panel: stores debug configuration, feedback and session state.


    fun setZeroFrictionCancelWithoutStaff(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionAbortPurchaseEnabled, enabled)
            isZeroFrictionAbortPurchaseEnabled = enabled
        }
    }

    fun setZeroFrictionPlusMinus20Codes(enabled: Boolean) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ZeroFrictionPlusMinus20CodesEnabled, enabled)
            isZeroFrictionPlusMinus20CodesEnabled = enabled
        }
    }

    fun updateScanBoxHorizontalPadding(padding: Dp) {
        // The four camera-view updaters assign without clamping, so any Dp or ratio given is kept
        // as is.
        scanBoxHorizontalPadding = padding
    }

    fun updateScanBoxTopPadding(padding: Dp) {
        scanBoxTopPadding = padding
    }

    fun updateScanBoxAspectRatio(aspectRatio: Float) {
        scanBoxAspectRatio = aspectRatio
    }

    fun updateCameraPreviewHeightRatio(heightRatio: Float) {
        cameraPreviewHeightRatio = heightRatio
    }

    fun isInteractingWithCameraViewProperties(isInteracting: Boolean) {
        // Writes only when the value changes, so repeated calls with the same value leave the
        // state untouched.
        if (this.isInteractingWithCameraViewProperties != isInteracting) {
            isInteractingWithCameraViewProperties = isInteracting
        }
    }

    fun setDebugFeedbackType(feedbackType: FeedbackType) {
        viewModelScope.launch {
            // Exhaustive when: only SuccessfulTrip gets a Neutral rating, and every other type
            // goes with None; a new FeedbackType subtype will not compile until it is mapped here.
            val rating = when (feedbackType) {
                FeedbackType.None -> FeedbackRating.None
                FeedbackType.SuccessfulTrip -> FeedbackRating.Neutral
                FeedbackType.AbortedTrip -> FeedbackRating.None
                FeedbackType.TechnicalIssue -> FeedbackRating.None
            }
            feedbackManager.userFeedbackTypeAndRating(feedbackType, rating)
        }
    }

    fun availableExitCodeValidityTimes(): List<Long> {
        // Seconds for setExitCodeValidityTime, from 30 up to 300, which matches the field default.
        return listOf(30L, 60L, 120L, 180L, 240L, 300L)
    }

    fun availableTripInactivityResetTimes(): List<Long> {
        // Choices for setTripInactivityResetTime, which stores the chosen value unchanged.
        return listOf(1L, 2L, 5L, 10L, 30L, 60L)
    }

    fun availableFeedbackTypes(): List<FeedbackType> {
        // The same four types that toFeedbackType and setDebugFeedbackType handle.
        return listOf(
            FeedbackType.None,
            FeedbackType.SuccessfulTrip,
            FeedbackType.AbortedTrip,
            FeedbackType.TechnicalIssue
        )
    }

    fun setExitCodeValidityTime(validityTime: Long) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.ExitCodeValidSeconds, validityTime)
            exitCodeValidSeconds = validityTime
        }
    }

    fun setApiSource(identifier: String) {
        viewModelScope.launch {
            // Order matters: the source is written and logged and the trip is reset before
            // ProcessPhoenix restarts the process, which ends this one, so nothing after
            // triggerRebirth should be relied on.
            configurationProvider.set(Configuration.DebugApiSource, identifier)
            logApiSourceChanged(identifier)
            resetTripManager()

            // Wait briefly before restarting the process
            delay(1000)

            // Trigger rebirth
            ProcessPhoenix.triggerRebirth(applicationContext)
        }
    }

    fun setTripInactivityResetTime(seconds: Long) {
        viewModelScope.launch {
            configurationProvider.set(Configuration.TripInactivityLimitSeconds, seconds)
            tripInactivityResetTimeSeconds = seconds
        }
    }

    fun resetTripManager() {
        // Shared by OnReset and setApiSource.
        tripManager.reset()
    }

    fun shouldShowOnboarding(): Boolean {
        // True when the onboarding status asks for display or the stored force flag is set;
        // because || short-circuits, the blocking read runs only when the status alone says no.
        return onboardingManager.onboardingStatus(OnboardingVersion.StartTripInitialRelease)
            .shouldDisplayOnboarding(
        ) || configurationProvider.getBlocking<Boolean>(Configuration.DebugForceOnboardingEnabled)
    }

    fun setOnboardingShown() {
        // Marks the same onboarding version that shouldShowOnboarding checks, so afterwards only
        // the force flag can bring onboarding back.
        onboardingManager.markAsCompleted(OnboardingVersion.StartTripInitialRelease)
    }

    fun getLoggedInAs(): String {
        // Given name and family name joined by one space.
        return "${DebugUserProperties.givenName} ${DebugUserProperties.familyName}"
    }

    fun logout() {
        // Runs in viewModelScope; the host callback performs the logout and restarts the app.
        viewModelScope.launch {
            mssCallback.performLogoutAndRestartApp()
        }
    }

    fun uploadLog() {
        // Called directly; pendingUploadLogConfirmation is neither read nor cleared here.
        debugLogSender.upload24Hours()
    }

    fun toggleDevSettingsPanel() {
        showDevSettingsPanel = !showDevSettingsPanel
    }




    /*
     * Reads the selected environment and the current configuration values
     * into the settings of the panel.
     */
    fun initializeSettings() {
        // Runs from inject after dependencies are set; the environment comes from
        // DebugSelectedEnvironment rather than from the configuration.
        val mssEnvironment = DebugSelectedEnvironment.get(context = applicationContext)
        isProdEnvironmentDevSetting = when (mssEnvironment) {
            MssEnvironment.Prod -> true
            MssEnvironment.Ver -> false
        }

        // runBlocking holds the calling thread until every read finishes, so all fields hold
        // stored values when inject moves on to the listeners. The three negated reads undo the
        // inversion used by the payment, robustness-evaluation and environment-banner setters.
        runBlocking {
            isBadNetworkEnabledDevSetting = configurationProvider.get(Configuration.DebugSlowNetworkEnabled)
            shouldUseMockedDiscounts = configurationProvider.get(Configuration.DebugMockGetOptionalDiscounts)
            shouldUseMockedStores = configurationProvider.get(Configuration.DebugMockStores)
            shouldUseMosWalkabout = configurationProvider.get(Configuration.DebugMosWalkabout)
            shouldMockConfirmPayment = configurationProvider.get(Configuration.DebugMockConfirmPayment)

            exitCodeValidSeconds = configurationProvider.get(Configuration.ExitCodeValidSeconds)
            shouldDisablePayment = !configurationProvider.get(Configuration.PaymentEnabled)
            shouldEnableIcaEventAnalytics = configurationProvider.get(Configuration.IcaEventAnalyticsEnabled)
            tripInactivityResetTimeSeconds = configurationProvider.get(Configuration.TripInactivityLimitSeconds)
            shouldShowLightModuleInHomeFeed = configurationProvider.get(Configuration.DebugLightModuleInHomeFeedEnabled)
            shouldDisablePayexUxRobustnessEvaluation = !configurationProvider.get(Configuration.PayexUxRobustnessEvaluationEnabled)
            shouldSkipQrCode = configurationProvider.get(Configuration.DebugSkipQrCodeEnabled)
            shouldEnableClickToScan = configurationProvider.get(Configuration.DebugClickToScanEnabled)
            shouldDisableEnvironmentBanner = !configurationProvider.get(Configuration.EnvironmentBannerEnabled)
            shouldHideUrgentMessage = configurationProvider.get(Configuration.DebugHideUrgentMessageEnabled)
            shouldShowTimeCode = configurationProvider.get(Configuration.DebugShowTimeCodeEnabled)
            shouldShowStoreName = configurationProvider.get(Configuration.DebugShowStoreNameEnabled)
            shouldEnableThemeMode = configurationProvider.get(Configuration.MssThemeSupportEnabled)
            forceOnboardingEnabled = configurationProvider.get(Configuration.DebugForceOnboardingEnabled)
            showPositionAccuracyEnabled = configurationProvider.get(Configuration.DebugShowPositionAccuracyEnabled)
            // Feature toggles come from isFeatureEnabled rather than Configuration keys, matching
            // the enable and disable calls in the top-level helpers.
            areShoppingListsEnabled = configurationProvider.isFeatureEnabled(ConfigurableFeature.ShoppingLists)
            areProductImagesEnabled = configurationProvider.isFeatureEnabled(ConfigurableFeature.ProductImages)

            isZeroFrictionEnabled = configurationProvider.get(Configuration.ZeroFrictionEnabled)
            zeroFrictionEnabledStores = configurationProvider.get(Configuration.ZeroFrictionStores)
            isZeroFrictionSelfScanOffersEnabled = configurationProvider.get(Configuration.ZeroFrictionSelfScanOfferEnabled)
            isZeroFrictionPlusMinusEnabled = configurationProvider.get(Configuration.ZeroFrictionPlusMinusEnabled)
            isZeroFrictionEntityOperationsScanNGoEnabled = configurationProvider.get(Configuration.ZeroFrictionEntityOperationsScanNGoEnabled)
            isZeroFrictionAbortPurchaseEnabled = configurationProvider.get(Configuration.ZeroFrictionAbortPurchaseEnabled)
            isZeroFrictionPlusMinus20CodesEnabled = configurationProvider.get(Configuration.ZeroFrictionPlusMinus20CodesEnabled)
        }
    }


    /**
     * Hook for subclasses, called after activePurchase changes through updateLastPurchase or the
     * purchase history flow; empty here.
     */
    open fun onActivePurchaseUpdated(activePurchase: LastPurchase?) {}

    fun updateLastPurchase(purchaseDetails: LastPurchase?) {
        // Sets activePurchase without touching the countdown timer; only listenToActivePurchase
        // starts or cancels it.
        this.activePurchase = purchaseDetails
        onActivePurchaseUpdated(activePurchase)
    }

    open fun onTripStateUpdated(tripState: TripState) {
        // SystemStop becomes ShowSystemStop with isSystemStopped true, VeryBadState becomes
        // ShowBsod with false, and other states send nothing. A subclass that overrides this must
        // call super to keep those BSOD events.
        when (tripState) {
            is TripState.SystemStop -> sendBsodEvent(
                BsodEvent.ShowSystemStop(bsod = tripState.printableError.toBsod(isSystemStopped = true))
            )

            is TripState.VeryBadState -> sendBsodEvent(
                BsodEvent.ShowBsod(bsod = tripState.printableError.toBsod(isSystemStopped = false))
            )

            else -> {}
        }
    }

    // region - Flow listeners

    private fun listenToTripState() {
        // Stores each emitted state before calling the hook, so an override sees tripState already
        // updated.
        tripManager.tripStateFlow.onEach {
            this.tripState = it
            onTripStateUpdated(tripState)
        }.launchIn(viewModelScope)
    }

    private fun listenToActivePurchase() {
        purchaseHistoryManager.activePurchaseConfirmation.onEach {
            // Data replaces the purchase and restarts the countdown from its expiry time; None
            // clears it and stops the timer. The hook runs after either branch with the new value.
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
        // Each emission recomputes the triple on Dispatchers.IO, then assigns the results back on
        // the collector's context in viewModelScope.
        configurationProvider.currentConfig.onEach {
            val (simulateErrorSections, allFailSimulationsActivated, availableApiSources) =
                withContext(Dispatchers.IO) {
                    listenToConfigurationTriple(this@IcaDevSettingsPanelViewModel)
                }

            this.simulateErrorSections = simulateErrorSections
            this.allFailSimulationsActivated = allFailSimulationsActivated
            this.availableApiSources = availableApiSources

            // Expansion is sticky: it turns true when all simulations are active and otherwise
            // keeps its value; e.g. collapsed with all active gives true, and expanded with none
            // active stays true.
            this.simulatedFailSectionExpanded = this.allFailSimulationsActivated ||
                    this.simulatedFailSectionExpanded
        }.launchIn(viewModelScope)
    }

    private fun listenToGlobalNotification() {
        viewModelScope.launch {
            // collect suspends for as long as the flow keeps emitting, so this coroutine lives
            // until the flow completes or viewModelScope is cancelled.
            tripManager.globalNotificationFlow.collect(
                TripResetNotificationCollector(
                    model = this@IcaDevSettingsPanelViewModel
                )
            )
        }
    }

    private fun listenToUrgentMessage() {
        urgentMessageManager.urgentMessageFlow.onEach {
            // Exhaustive over UrgentMessageEvent: a Simple event shows its text and None shows
            // nothing.
            activeUrgentMessage = when (it) {
                is UrgentMessageEvent.Simple -> it.text
                UrgentMessageEvent.None -> ""
            }
        }.launchIn(viewModelScope)
    }

    private fun listenToFeedbackType() {
        feedbackManager.feedbackTypeFlow.onEach {
            // The only writer of feedbackType.
            feedbackType = it
        }.launchIn(viewModelScope)
    }

    // endregion - Flow listeners

    // region - Active Purchase Countdown

    private fun initiateActivePurchaseCountdown() {
        // Does nothing when there is no active purchase. The duration runs from now to the exit
        // code's expiry, e.g. an expiry 4 min 30 s away gives 270000 ms, with a tick every 1000
        // ms.
        activePurchase?.let { purchaseDetails ->
            Duration.between(LocalDateTime.now(), purchaseDetails.dateAndTimeExitCodeExpires)
                .run {
                    // The previous timer is cancelled first so two timers never write the
                    // remaining-time texts at the same time.
                    activePurchaseCountDownTimer?.cancel()
                    activePurchaseCountDownTimer =
                        object : CountDownTimer(toMillis(), 1000L) {

                            override fun onTick(millisUntilFinished: Long) {
                                // millisUntilFinished is truncated to whole seconds, e.g. 269400
                                // ms becomes 269.
                                handleCountDownValues(
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                )
                            }

                            // -1 tells handleCountDownValues that the code has expired. With an
                            // expiry already in the past the duration is zero or negative, and
                            // Android's CountDownTimer then calls onFinish at once.
                            override fun onFinish() = handleCountDownValues(-1L)
                        }.apply {
                            start()
                        }
                    // A non-local return out of the run and let lambdas, leaving
                    // initiateActivePurchaseCountdown itself.
                    return
                }
        }
    }

    // -1 marks an expired countdown
    private fun handleCountDownValues(remainingTimeSeconds: Long) {

        fun transformTimeText(timeInSeconds: Long, prefix: String = "", expiredText: String = ""): String {
            // Whole minutes and leftover seconds, each padded to two digits: 125 s gives 02:05,
            // and 3725 s gives 62:05 because minutes are not split into hours. -1 returns
            // expiredText instead.
            if (timeInSeconds == -1L)
                return expiredText

            val remainingMinutes = (timeInSeconds / 60).toString().padStart(2, '0')
            val remainingSeconds = timeInSeconds.mod(60).toString().padStart(2, '0')

            return "$prefix$remainingMinutes:$remainingSeconds"
        }

        // The long text adds a prefix and has its own expiry message; the short text has no prefix
        // and becomes empty on expiry.
        activePurchaseRemainingTimeText =
            transformTimeText(remainingTimeSeconds, "Giltig i ", "Giltighetstiden har gått ut.")

        activePurchaseRemainingTimeShortText = transformTimeText(remainingTimeSeconds)
    }

    private fun cancelActivePurchaseCountdown() {
        // Stops the ticks but keeps the reference and the last texts, so the time last shown stays
        // on screen.
        activePurchaseCountDownTimer?.cancel()
    }

    // endregion - Active Purchase Countdown

    override fun inject(appComponent: AppComponent) {
        // Dependencies come first because initializeSettings and every listener read the lateinit
        // fields; settings are loaded before the listeners start.
        appComponent.inject(this)

        initializeSettings()

        // Each listener is tied to viewModelScope and stops when the view model is cleared;
        // calling inject a second time would start a second set of listeners.
        listenToTripState()
        listenToActivePurchase()
        listenToConfiguration()
        listenToGlobalNotification()
        listenToUrgentMessage()
        listenToFeedbackType()
    }
}
