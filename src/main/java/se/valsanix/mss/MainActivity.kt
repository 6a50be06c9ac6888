/*
 * Hosts the app's Compose UI in one activity. onCreate runs the logged-in init steps and picks a
 * start route from the intent extras or the active trip session. It also reads a receipt ID, a
 * staff contact and a Bsod from the extras, then sets themed content. The public fields hold state
 * that helpers such as showBsod and showContactStoreStaffScreen assign just before navigating.
 * onNewIntent sets a flag on the current payment view model.
 */
package se.valsanix.mss

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import se.valsanix.mss.analytics.logComposeNavigation
import se.valsanix.mss.analytics.logOnCreateFromSystemNotification
import se.valsanix.mss.analytics.logOnNewIntent
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.inappupdate.InAppUpdateActivity
import se.valsanix.mss.init.MssInit
import se.valsanix.mss.models.Bsod
import se.valsanix.mss.models.BsodEvent
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.trip.service.ActiveTripNotificationManager
import se.valsanix.mss.ui.common.debug.IcaDevSettingsPanelViewModel
import se.valsanix.mss.ui.common.navigateAndLog
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.navigation.NavRoute.Companion.findRoute
import se.valsanix.mss.ui.lazyViewModelActivityScope
import se.valsanix.mss.ui.payment.PaymentScreenViewModel
import se.valsanix.mss.ui.theme.ICA_MSS_AndroidTheme
import se.valsanix.mss.ui.theme.isDarkMode
import se.valsanix.mss.ui.utils.isActiveMssSession
import timber.log.Timber

class MainActivity : InAppUpdateActivity() {
    /**
     * Assigned from outside this class; onNewIntent only touches it when non-null, so a return
     * through the URL scheme with no payment view model set changes nothing.
     */
    var currentPaymentScreenViewModel: PaymentScreenViewModel? = null
    var currentReceipt: List<String>? = null
    /**
     * Filled from the intent extras in onCreate and replaced by showBsod; stays null when neither
     * supplies one.
     */
    var bsod: Bsod? = null
    var staffContact: StaffContact? = null

    val viewModel: MainActivityViewModel by lazyViewModelActivityScope()

    @Suppress("CognitiveComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate - ${this::class.java.name} - ${this.hashCode()}")

        MssInit.initLoggedIn()

        MssInit.nudgeActiveMssSession()

        val isFromNotification = intent.getBooleanExtra(
            ActiveTripNotificationManager.EXTRA_FROM_NOTIFICATION,
            false
        )
        if (isFromNotification) {
            logOnCreateFromSystemNotification()
        }

        // Resolution order works like this. An extras route that findRoute maps to
        // StoreSelectionScreen, while the session's uiEvent is Navigate to route R, gives R. Any
        // other resolved route is used as is. If the extra is absent or findRoute returns null,
        // the active session's Navigate route is used. With neither, the result is
        // StoreSelectionScreen.
        val startDestination =
            intent.extras?.getString(NavRoute.EXTRAS_START_DESTINATION)
                ?.let { route ->
                    val startDestination = route.findRoute()
                    (startDestination as? NavRoute.StoreSelectionScreen)?.let {
                        // Store selection is replaced by the active session's screen, if any
                        val currentDestination =
                            viewModel.tripManager.tripState.isActiveMssSession()?.uiEvent as? UiEvent.Navigate
                                ?: return@let it

                        // If this route is null the let yields null, and the elvis below keeps
                        // StoreSelectionScreen.
                        return@let currentDestination.route
                    } ?: startDestination
                }
                ?: // No usable destination in the intent: resume the active session's screen, if any.
                viewModel.tripManager.tripState.isActiveMssSession()?.uiEvent.let {
                    (it as? UiEvent.Navigate)?.let { navEvent ->
                        navEvent.route ?: NavRoute.StoreSelectionScreen
                    }
                }
                ?: NavRoute.StoreSelectionScreen

        Timber.d("onCreate - startDestination: $startDestination")

        var staffContactScreen =
            intent.extras?.getParcelable<StaffContact>(NavRoute.EXTRAS_STAFF_CONTACT_SCREEN)
        bsod = intent.extras?.getParcelable(NavRoute.EXTRAS_BSOD)

        // A missing or non-numeric ID string becomes null instead of throwing.
        val receiptId =
            intent.extras?.getString(NavRoute.EXTRAS_RECEIPT_ID)?.toLongOrNull()

        // Registered on each onCreate, so the observer follows this activity instance's lifecycle
        // events.
        lifecycle.addObserver(viewModel.mssForegroundLifecycleObserver)

        logComposeNavigation(startDestination)

        setContent {
            // collectAsStateWithLifecycle pauses collection while the activity is below STARTED;
            // each new themeMode value recomposes the theme below.
            val state by viewModel.userSettingsProvider.themeMode.collectAsStateWithLifecycle()
            ICA_MSS_AndroidTheme(darkTheme = state.isDarkMode()) {
                MainActivityContent(
                    state,
                    startDestination,
                    this,
                    receiptId,
                    staffContactScreen
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart - ${this::class.java.name}")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // NA only fills the analytics log; the check below uses the raw scheme, so a null scheme
        // never matches.
        val scheme = intent.scheme ?: "NA"
        val isFromNotification = intent.getBooleanExtra(ActiveTripNotificationManager.EXTRA_FROM_NOTIFICATION, false)
        logOnNewIntent(scheme, isFromNotification)
        if (intent.scheme == "icamss") {
            // Returning to the app through its own URL scheme marks the payment as started by Swish.
            currentPaymentScreenViewModel?.isInitiatedBySwish = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy - ${this::class.java.name} - ${this.hashCode()}")
    }

    /**
     * Logs ExitMss as a navigation event before finishing, so leaving the activity is tracked like
     * other route changes.
     */
    fun finishActivityAndLog() {
        Timber.d("logComposeNavigation - route: ${NavRoute.ExitMss.event}")
        logComposeNavigation(NavRoute.ExitMss)
        finish()
    }

    @Composable
    fun ListenForBsod(navController: NavHostController, viewModel: IcaDevSettingsPanelViewModel) {
        // The constant key starts one collector when this composable enters composition and keeps
        // it across recompositions; leaving composition cancels it.
        LaunchedEffect(true) {
            viewModel.bsodEvent.collect { bsodEvent ->
                when (bsodEvent) {
                    is BsodEvent.ShowBsod -> {
                        // Both event kinds take the same path to BsodScreen.
                        showBsod(navController, bsodEvent.bsod)
                    }

                    is BsodEvent.ShowSystemStop -> {
                        showBsod(navController, bsodEvent.bsod)
                    }
                }
            }
        }
    }

    fun showBsod(navController: NavHostController, bsod: Bsod) {
        // Set before navigating, so anything reading bsod once the route is entered sees this
        // value instead of the one from the intent.
        this.bsod = bsod
        navController.navigateAndLog(NavRoute.BsodScreen)
    }

    fun showContactStoreStaffScreen(navController: NavHostController, staffContact: StaffContact) {
        // Same pattern as showBsod: the field is assigned first, then the route is opened.
        this.staffContact = staffContact
        navController.navigateAndLog(NavRoute.ContactStoreStaffScreen)
    }

    fun navigateToExternalScreen(type: NavigateToExternalScreenType) {
        // Delegates to the view model's callback, passing this activity along with the requested
        // type.
        viewModel.navigateToExternalScreenCallback.navigateToExternalScreen(this, type)
    }
}
