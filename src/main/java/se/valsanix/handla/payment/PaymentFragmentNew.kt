/*
 * Runs a card payment flow as a Compose navigation graph inside a fragment, backed by a
 * PaymentViewModel that holds the selected card, the card list, the loading status, the QR-scan
 * status and the start route. onCreate fills the view model from the arguments first, then from
 * saved state, and otherwise asks it to fetch cards; it also picks the start route from
 * FLOW_STARTED_FROM. onCreateView reads those values as Compose state and builds the NavHost.
 * Effects there recolor the system bars when the route or loading state changes, move to the pay
 * screen after a successful scan, and restore light bars when the view is destroyed.
 * onSaveInstanceState writes back the card and list that onCreate reads on recreation.
 */
package se.valsanix.handla.payment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.accounts.swish.ui.LoginBankIdActivity
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.extensions.openBankIdIntent
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.utils.network.NetworkLiveData

@AndroidEntryPoint
class PaymentFragmentNew : Hilt_PaymentFragmentNew() {
    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes, but
     * onCreate still writes to it again on every creation.
     */
    internal val viewModel: PaymentViewModel by viewModels()

    companion object {
        const val TAG: String = "PaymentFragmentNew"
        const val SCREEN_NAME: String = "mobil betalning"

        // Values for FLOW_STARTED_FROM. START, or a missing value, opens the Cards route; any
        // other value, ACCOUNT included, opens the Camera route. ACCOUNT also makes
        // navigateBackHelper pop the fragment back stack instead of going to the start page.
        const val START: String = "Start"
        const val ACCOUNT: String = "Account"
        const val FLOW_STARTED_FROM: String = "FlowStartedFrom"

        // PAY_CARD is used as a key both in the arguments and in saved state; PAY_CARDS is only
        // written and read through saved state.
        const val PAY_CARD: String = "PayCard"
        const val PAY_CARDS: String = "PayCards"

        // A card passed here becomes the only known card, and onCreate skips fetching the list.
        fun newInstance(
            card: PayCard,
            startScreen: String,
        ): PaymentFragmentNew {
            val pfn = PaymentFragmentNew()

            val bundle = Bundle()
            bundle.putParcelable(PAY_CARD, card)
            bundle.putString(FLOW_STARTED_FROM, startScreen)

            pfn.arguments = bundle
            return pfn
        }

        // With no card argument, onCreate restores the list from saved state or fetches it when
        // none is saved.
        fun newInstance(startScreen: String): PaymentFragmentNew {
            val pfn = PaymentFragmentNew()

            val bundle = Bundle()
            bundle.putString(FLOW_STARTED_FROM, startScreen)

            pfn.arguments = bundle
            return pfn
        }

        // The reified T allows the class-typed getParcelable overload on API 34 and later, and the
        // deprecated untyped call on older versions.
        inline fun <reified T : Parcelable> Bundle.getParcelableWrapper(key: String): T? =
            if (Build.VERSION.SDK_INT >= 34) {
                getParcelable(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<T>(key)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The restored selection is used only in the branch that restores the list; an argument
        // card takes priority over it.
        var savedCard: PayCard? = null
        if (null != savedInstanceState) {
            // The Pay fragment card selection is being reloaded.
            savedCard =
                if (Build.VERSION.SDK_INT >= 34) {
                    savedInstanceState.getParcelable(PAY_CARD, PayCard::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    savedInstanceState.getParcelable(PAY_CARD)
                }
        }

        // Arguments survive recreation, so a fragment built with a card goes back to that single
        // card on every recreate and ignores the saved list.
        var card: PayCard? = null
        arguments?.let {
            // This card should be selected.
            card =
                if (Build.VERSION.SDK_INT >= 34) {
                    it.getParcelable(PAY_CARD, PayCard::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(PAY_CARD)
                }
        }

        // A missing array becomes an empty list, which sends the code below to fetch the cards
        // again.
        var cards: List<PayCard> = emptyList()
        if (null != savedInstanceState) {
            // Previous payment cards was retrieved for this selection window.
            cards =
                savedInstanceState
                    .getParcelableArray(PAY_CARDS)
                    ?.map { it as PayCard }
                    ?.toList()
                    ?: emptyList()
        }

        // A card was passed in, it is the only one known.
        if (card != null) {
            // Set the card as current.
            viewModel.setCard(card)

            // Cards are loaded, success.
            viewModel.setPaymentCards(listOf(card!!))
            // The status is set directly because no fetch runs, so the Success-gated effects in
            // onCreateView apply right away. For example, newInstance(card, START) gives a
            // one-card list, Success, and the Cards route.
            viewModel.loadingCardsStatus.value = CardsStatus.Success
        } else if (cards.isEmpty()) {
            // Request the card list.
            viewModel.getPaymentCards()
        } else {
            // Cards list restored from the saved state.
            viewModel.loadingCardsStatus.value = CardsStatus.Success
            // savedCard may be null here, which leaves the restored list with no selection.
            viewModel.setPaymentCards(cards)
            viewModel.setCard(savedCard)
        }

        // Camera or Start flow.
        viewModel.startScreen.value =
            when (arguments?.getString(FLOW_STARTED_FROM) ?: START) {
                // For example, "Account" is not START, so it gives Screen.Camera.route.
                START -> Screen.Cards.route
                else -> Screen.Camera.route
            }

        // Clean out any parcels after retrieving them above.
        savedInstanceState?.clear()

        // Observe network changes.
        val networkLiveData: NetworkLiveData = NetworkLiveData(requireContext())
        // The observer is bound to the fragment lifecycle and stops when the fragment is
        // destroyed.
        networkLiveData.observe(this) { }

        // Keep the screen in portrait mode.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is tied to the view tree lifecycle rather than the fragment, which
        // matches the viewLifecycleOwner used in the effects below.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            val loadingStatus by viewModel.loadingCardsStatus.collectAsState()

            val navController = rememberNavController()
            val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
            val scanStatus by viewModel.qrScanStatus.collectAsState()

            val startScreen by viewModel.startScreen.collectAsState()
            val savedCards by viewModel.paymentCards.collectAsState()

            val systemUiController = rememberSystemUiController()

            // Recomputed only when the back stack entry changes. Cards and Camera give the dark
            // color, Pay gives the window background, and a null entry gives white.
            val backgroundColor =
                remember(currentNavBackStackEntry) {
                    derivedStateOf { navigationBackgroundColorChooser(currentNavBackStackEntry) }
                }

            val animatedBackgroundColor by
                animateColorAsState(
                    targetValue = backgroundColor.value,
                    label = "animatedBackgroundColor",
                )

            // Runs on each route change, but only once cards have loaded and the list is
            // non-empty. Dark routes make content draw behind the system bars and set dark bars
            // with light icons. Any other route, such as Pay, sets a white status bar with dark
            // icons and fits content inside the system bars.
            LaunchedEffect(currentNavBackStackEntry) {
                if (loadingStatus == CardsStatus.Success && !savedCards.isNullOrEmpty()) {
                    when (currentNavBackStackEntry?.destination?.route) {
                        // Card and camera screens have a dark background.
                        Screen.Cards.route, Screen.Camera.route -> {
                            MainActivity.getMainActivity(composeView.context)?.setFitsSystemWindows(false)

                            systemUiController.setStatusBarColor(
                                color = Colors.icaBlack,
                                darkIcons = false,
                            )

                            systemUiController.setNavigationBarColor(
                                color = Colors.icaBlack,
                                darkIcons = false,
                            )
                        }
                        else -> {
                            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                            MainActivity.getMainActivity(composeView.context)?.setFitsSystemWindows(true)

                            systemUiController.setStatusBarColor(
                                color = Colors.icaWhite,
                                darkIcons = true,
                            )

                            systemUiController.setNavigationBarColor(
                                color = Colors.windowBackground,
                                darkIcons = true,
                            )
                        }
                    }
                }
            }

            // The route may not change when cards arrive, so this effect applies the dark styling
            // once status and list are both ready. It does this whatever route is current.
            LaunchedEffect(loadingStatus, savedCards) {
                // Once the cards are loaded, switch to the dark card screen.
                if (loadingStatus == CardsStatus.Success && !savedCards.isNullOrEmpty()) {
                    activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                    MainActivity.getMainActivity(composeView.context)?.setFitsSystemWindows(false)

                    systemUiController.setStatusBarColor(
                        color = Colors.icaBlack,
                        darkIcons = false,
                    )

                    systemUiController.setNavigationBarColor(
                        color = Colors.icaBlack,
                        darkIcons = false,
                    )
                }
            }

            // Restore the system bars when the view is destroyed.
            DisposableEffect(viewLifecycleOwner) {
                // loadingStatus is a delegated state, so the value is read when ON_DESTROY
                // arrives. Bars are restored only if loading succeeded, which is the only case in
                // which the effects above darkened them.
                val observer =
                    LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            if (loadingStatus == CardsStatus.Success) {
                                // Allow the front page to _really_ be light mode.
                                activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

                                MainActivity.getMainActivity(composeView.context)?.setFitsSystemWindows(true)

                                // Switch status bar icons back to "dark mode"
                                // Background is white, use Dark mode status bar icons.
                                systemUiController.setStatusBarColor(
                                    color = Colors.icaWhite,
                                    darkIcons = true,
                                )

                                systemUiController.setNavigationBarColor(
                                    color = Colors.windowBackground,
                                    darkIcons = true,
                                )
                            }
                        }
                    }

                // Add the observer to the lifecycle of the View,
                // required to prevent memory leak.
                viewLifecycleOwner.lifecycle.addObserver(observer)

                // When the composable is disposed, remove the observer to prevent
                // memory leak.
                onDispose {
                    viewLifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            // Resetting to None changes the effect key, so a later Success is seen as a new value
            // and navigates again. Without the reset, a second Success would not restart the
            // effect.
            LaunchedEffect(scanStatus) {
                when (scanStatus) {
                    QrScanStatus.Success -> {
                        navController.navigate(Screen.Pay.route)
                        viewModel.qrScanStatus.value = QrScanStatus.None
                    }

                    QrScanStatus.Failure, QrScanStatus.None -> {}
                }
            }

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                backgroundColor = animatedBackgroundColor,
            ) {
                // startDestination comes from the start route set in onCreate, so Cards or Camera
                // is the first screen.
                NavHost(
                    navController = navController,
                    startDestination = startScreen,
                ) {
                    // The callbacks are positional: card selection, card reload, back, the
                    // membership link with its analytics event, this app's settings page, and the
                    // login activity.
                    composable(Screen.Cards.route) {
                        // Defaults to false when no main activity can be found for the view's
                        // context.
                        val bankIdExistsOnDevice =
                            MainActivity.getMainActivity(composeView.context)?.isAppInstalled("com.bankid.bus")
                                ?: false

                        PaymentSelectCard(
                            viewModel,
                            viewLifecycleOwner,
                            bankIdExistsOnDevice,

                            { viewModel.setCard(it) },
                            { viewModel.getPaymentCards() },
                            { navigateBackHelper() },
                            {
                                activity?.openWebPage("https://www.shop.example/loyalty/become-member/")
                                logWebLinkSelect()
                            },
                            {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package:" URI points the app details settings screen at
                                // this app.
                                intent.data = Uri.parse("package:" + requireContext().packageName)
                                startActivity(intent)
                            },
                            {
                                val intent =
                                    Intent(composeView.context, LoginBankIdActivity::class.java).apply {
                                        // The extra is only set here; how the login activity uses
                                        // it is not shown.
                                        this.putExtra("startPayments", true)
                                    }
                                startActivity(intent)
                            },
                        )
                    }

                    // Uses the same back, settings and login callbacks as the Cards route, but has
                    // no selection, reload or link callbacks.
                    composable(Screen.Camera.route) {
                        val bankIdExistsOnDevice =
                            MainActivity.getMainActivity(composeView.context)?.isAppInstalled("com.bankid.bus")
                                ?: false

                        PaymentCameraCardSelected(
                            viewModel,
                            viewLifecycleOwner,
                            bankIdExistsOnDevice,

                            { navigateBackHelper() },
                            {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.parse("package:" + requireContext().packageName)
                                startActivity(intent)
                            },
                            {
                                val intent =
                                    Intent(composeView.context, LoginBankIdActivity::class.java).apply {
                                        this.putExtra("startPayments", true)
                                    }
                                startActivity(intent)
                            },
                        )
                    }
                }
            }
        }

        return composeView
    }

    // Background color for the current route.
    private fun navigationBackgroundColorChooser(navBackStackEntry: NavBackStackEntry?): Color =
        if (null == navBackStackEntry) {
            // The entry is null before the graph sets its first destination.
            Colors.icaWhite
        } else {
            when (navBackStackEntry.destination.route) {
                Screen.Cards.route -> Colors.icaBlack
                Screen.Camera.route -> Colors.icaBlack
                Screen.Pay.route -> Colors.windowBackground
                else -> Colors.icaWhite
            }
        }

    /**
     * Builds the link with UTM query parameters, using the screen name as utm_content, and passes
     * the name and URL to the analytics logWebLinkSelect function. The page opened from the Cards
     * route has no such parameters.
     */
    internal fun logWebLinkSelect() {
        val screenName = "Läs_mer_om_våra_kort"
        val linkUrl =
            "https://www.shop.example/loyalty/become-member/" +
                "?utm_source=shop-app&utm_medium=referral" +
                "&utm_campaign=mobil_betalning" +
                "&utm_content=$screenName"
        logWebLinkSelect(screenName, linkUrl)
    }

    /**
     * Both values may be null. An empty list is saved as an empty array, which onCreate treats as
     * no list and fetches again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(PAY_CARD, viewModel.card.value)

        outState.putParcelableArray(PAY_CARDS, viewModel.paymentCards.value?.toTypedArray())
    }

    /**
     * Only ACCOUNT pops the fragment back stack. START, any other value, or missing arguments send
     * the user to the start page.
     */
    internal fun navigateBackHelper() {
        var fragmentAccount = false
        arguments?.let {
            val flowStartedFrom = it.getString(FLOW_STARTED_FROM) ?: START

            // Coming from My Account page.
            fragmentAccount = flowStartedFrom == ACCOUNT
        }

        if (fragmentAccount) {
            MainActivity
                .getMainActivity(context)
                ?.supportFragmentManager
                ?.popBackStack()
        } else {
            // Otherwise return to the start page.
            MainActivity
                .getMainActivity(context)
                ?.navigateToStartPage()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each value emitted while the view is alive is passed to openBankIdIntent on the main
        // activity; if no activity is found, nothing happens.
        viewModel.shouldOpenBankId.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openBankIdIntent(it)
        }
    }

    override fun getScreenName(): String = SCREEN_NAME
}
