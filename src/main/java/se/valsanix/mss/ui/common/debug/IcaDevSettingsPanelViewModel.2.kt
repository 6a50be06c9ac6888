package se.valsanix.mss.ui.common.debug

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import se.valsanix.mss.configuration.ConfigurationProvider
import se.valsanix.mss.dagger.AppComponent
import se.valsanix.mss.debug.DebugLogSender
import se.valsanix.mss.feedback.FeedbackManager
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.init.MssCallback
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.HostApplicationData
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.onboarding.OnboardingManager
import se.valsanix.mss.trip.TripManager
import se.valsanix.mss.trip.history.PurchaseHistoryManager
import se.valsanix.mss.trip.models.TripState
import se.valsanix.mss.ui.theme.scanBoxHorizontalPadding as defaultScanBoxHorizontalPadding
import se.valsanix.mss.ui.theme.scanBoxTopPadding as defaultScanBoxTopPadding
import se.valsanix.mss.urgent.UrgentMessageManager
import se.valsanix.mss.zerofriction.ZeroFrictionConfiguration

class IcaDevSettingsPanelViewModel : ViewModel(), AppComponent.Injectable {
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

    @Inject
    lateinit var tripManager: TripManager

    @Inject
    lateinit var urgentMessageManager: UrgentMessageManager

    @Inject
    lateinit var zeroFrictionConfiguration: ZeroFrictionConfiguration

    private var activePurchaseCountDownTimer: CountDownTimer? = null

    /**
     * Unlike the flags below, these two can be set from anywhere in the module, not only from this
     * class.
     */
    var areShoppingListsEnabled: Boolean by mutableStateOf(false)
        internal set
    var areProductImagesEnabled: Boolean by mutableStateOf(false)
        internal set
    var feedbackType: FeedbackType by mutableStateOf(FeedbackType.None)
        private set
    /**
     * Backed by Compose state, so composables reading these recompose when they change, while
     * writes stay inside this class.
     */
    var showDevSettingsPanel: Boolean by mutableStateOf(false)
        private set
    var forceOnboardingEnabled: Boolean by mutableStateOf(false)
        private set
    var showPositionAccuracyEnabled: Boolean by mutableStateOf(false)
        private set
    var isProdEnvironmentDevSetting: Boolean by mutableStateOf(false)
        private set
    var isBadNetworkEnabledDevSetting: Boolean by mutableStateOf(false)
        private set
    var shouldUseMockedDiscounts: Boolean by mutableStateOf(false)
        private set
    var shouldUseMockedStores: Boolean by mutableStateOf(false)
        private set
    private var shouldUseMosWalkabout: Boolean by mutableStateOf(false)

    private var shouldMockConfirmPayment: Boolean by mutableStateOf(false)
    /**
     * In seconds: 300 is 5 minutes, the span the default texts for the active purchase show as "5m
     * 00s" and "5:00", so change them together.
     */
    private var exitCodeValidSeconds: Long by mutableStateOf(300L)
    private var shouldDisablePayment: Boolean by mutableStateOf(false)
    private var shouldEnableIcaEventAnalytics: Boolean by mutableStateOf(false)
    private var availableApiSources: List<Any> by mutableStateOf(emptyList())
    private var simulateErrorSections: List<Any> by mutableStateOf(emptyList())
    /**
     * In seconds: 3600 is one hour.
     */
    private var tripInactivityResetTimeSeconds: Long by mutableStateOf(3600L)
    private var shouldShowLightModuleInHomeFeed: Boolean by mutableStateOf(false)
    private var shouldDisablePayexUxRobustnessEvaluation: Boolean by mutableStateOf(false)
    private var shouldSkipQrCode: Boolean by mutableStateOf(false)
    private var shouldEnableClickToScan: Boolean by mutableStateOf(false)
    private var shouldDisableEnvironmentBanner: Boolean by mutableStateOf(false)
    private var shouldHideUrgentMessage: Boolean by mutableStateOf(false)
    private var shouldShowTimeCode: Boolean by mutableStateOf(false)
    private var shouldShowStoreName: Boolean by mutableStateOf(false)
    private var shouldEnableThemeMode: Boolean by mutableStateOf(false)
    private var isZeroFrictionEnabled: Boolean by mutableStateOf(false)
    private var zeroFrictionEnabledStores: String by mutableStateOf("")
    private var isZeroFrictionSelfScanOffersEnabled: Boolean by mutableStateOf(false)
    private var isZeroFrictionPlusMinusEnabled: Boolean by mutableStateOf(false)
    private var isZeroFrictionEntityOperationsScanNGoEnabled: Boolean by mutableStateOf(false)
    private var isZeroFrictionAbortPurchaseEnabled: Boolean by mutableStateOf(false)
    private var isZeroFrictionPlusMinus20CodesEnabled: Boolean by mutableStateOf(false)
    /**
     * The theme defaults are imported under aliases because these properties share their names;
     * without the aliases the initializers would resolve to the properties themselves.
     */
    private var scanBoxHorizontalPadding: Dp by mutableStateOf(defaultScanBoxHorizontalPadding)
    private var scanBoxTopPadding: Dp by mutableStateOf(defaultScanBoxTopPadding)
    private var scanBoxAspectRatio: Float by mutableStateOf(1.64f)
    private var cameraPreviewHeightRatio: Float by mutableStateOf(2.1f)
    private var isInteractingWithCameraViewProperties: Boolean by mutableStateOf(false)
    private var simulatedFailSectionExpanded: Boolean by mutableStateOf(false)
    private var allFailSimulationsActivated: Boolean by mutableStateOf(false)
    private var pendingLogoutConfirmation: Boolean by mutableStateOf(false)
    private var pendingUploadLogConfirmation: Boolean by mutableStateOf(false)
    private var tripResetDueToInactivity: Boolean by mutableStateOf(false)
    private var tripState: TripState by mutableStateOf(TripState.NotInitialized)
    private var activePurchase: Any? by mutableStateOf(null)
    /**
     * Starts at the text for the 300-second default of exitCodeValidSeconds and must match it.
     */
    private var activePurchaseRemainingTimeText: String by mutableStateOf("Giltig i 5m 00s")
    private var activePurchaseRemainingTimeShortText: String by mutableStateOf("5:00")
    private var activeUrgentMessage: String by mutableStateOf("")

    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until a collector takes
     * the event. receiveAsFlow hands each event to just one collector and never replays it to a
     * later one. The suppression allows the underscore-prefixed name.
     */
    @Suppress("PrivatePropertyName")
    private val _uiEvent = Channel<UiEvent>()
    private val uiEvent = _uiEvent.receiveAsFlow()

    /**
     * BSOD events get their own channel, with the same single-delivery behaviour, so they are
     * collected apart from ordinary UI events.
     */
    @Suppress("PrivatePropertyName")
    private val _bsodEvent = Channel<BsodEvent>()
    private val bsodEvent = _bsodEvent.receiveAsFlow()

}
