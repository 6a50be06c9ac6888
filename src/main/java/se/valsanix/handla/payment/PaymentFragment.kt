/*
 * Hosts the mobile payment flow as a Compose screen inside a fragment. onCreate gives
 * PaymentViewModel its cards from the arguments, from saved state or by fetching them, and picks
 * the first route from the flow-start argument. onCreateView collects the view model's flows,
 * recolors the background for each route, shows an authentication bottom sheet on demand and hands
 * navigation to PaymentFragmentContent. onSaveInstanceState writes back the keys that onCreate
 * reads. Destroying the view reports a result to the fragment manager and may restore portrait
 * orientation.
 */
package se.valsanix.handla.payment

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity.Companion.getMainActivity
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.accounts.ui.payment.PaymentViewModel
import se.valsanix.handla.accounts.ui.payment.QrScanStatus
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.curity.temptoken.CurityAuthScreen
import se.valsanix.handla.curity.temptoken.TempAuthViewModel
import se.valsanix.handla.extensions.openBankIdIntent

@AndroidEntryPoint
class PaymentFragment : Hilt_PaymentFragment() {
    /**
     * PAY_CARD and PAY_CARDS are keys in both the arguments and the saved state. START and ACCOUNT
     * are the FLOW_STARTED_FROM values that the routing below recognizes.
     */
    companion object {
        const val TAG = "PaymentFragment"
        const val PAY_CARD = "PayCard"
        const val PAY_CARDS = "PayCards"

        const val START = "Start"
        const val ACCOUNT = "Account"

        const val FLOW_STARTED_FROM = "FlowStartedFrom"

        const val SCREEN_NAME = "mobil betalning"

        const val PAYMENT_FRAGMENT_REQUEST_KEY = "paymentFragmentRequestKey"
        const val PAYMENT_FRAGMENT_RESULT_KEY = "paymentFragmentResultKey"

        /**
         * Creates the flow without a preset card, so onCreate fetches the card list unless saved
         * state already holds one.
         */
        fun newInstance(startScreen: String): PaymentFragment {
            return PaymentFragment().apply {
                arguments =
                    Bundle().apply {
                        putString(FLOW_STARTED_FROM, startScreen)
                    }
            }
        }

        /**
         * Creates a single-card flow: onCreate finds PAY_CARD in the arguments, skips fetching and
         * shows only this card.
         */
        fun newInstance(
            card: PayCard,
            startScreen: String,
        ) = PaymentFragment().apply {
            arguments =
                Bundle().apply {
                    putParcelable(PAY_CARD, card)
                    putString(FLOW_STARTED_FROM, startScreen)
                }
        }

        /**
         * Uses the type-checked overload on API 34 and newer and the deprecated untyped one below
         * that; the reified T supplies the class object.
         */
        inline fun <reified T : Parcelable> Bundle.getParcelableWrapper(key: String): T? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable(key, T::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(key)
            }
    }

    /**
     * Both view models are scoped to this fragment; viewModel is internal so that
     * PaymentCameraCardContent can reach it.
     */
    internal val viewModel: PaymentViewModel by viewModels()
    internal val authViewModel: TempAuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the sensor rotate the screen while payment is open; onDestroyView may set portrait
        // back.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        // The selected card saved by onSaveInstanceState; it is used only when a saved card list
        // is restored as well.
        val savedPayCard: PayCard? =
            savedInstanceState?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    it.getParcelable(PAY_CARD, PayCard::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(PAY_CARD)
                }
            }
        val payCard: PayCard? =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    it.getParcelable(PAY_CARD, PayCard::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(PAY_CARD)
                }
            }
        // A missing array, for example one written from a null list, becomes empty through orEmpty
        // and triggers a fresh fetch below.
        val payCards: List<PayCard> =
            if (savedInstanceState != null) {
                val parcelables =
                    savedInstanceState
                        .getParcelableArray(PAY_CARDS)
                        ?.map { it as PayCard }
                parcelables?.toList()
            } else {
                emptyList()
            }.orEmpty()

        // An argument card takes precedence over saved state. Example: if the flow started with
        // card A and was then rotated with three saved cards, the list is still just [A]. With no
        // argument card and three saved cards, the list is restored and the saved selection, which
        // may be null, is applied again.
        if (payCard != null) {
            viewModel.setCard(payCard)
            viewModel.setPaymentCards(listOf(payCard))
            viewModel.loadingCardsStatus.value = CardsStatus.Success
        } else if (payCards.isEmpty()) {
            viewModel.getPaymentCards()
        } else {
            viewModel.loadingCardsStatus.value = CardsStatus.Success
            viewModel.setPaymentCards(payCards)
            viewModel.setCard(savedPayCard)
        }

        // A missing argument counts as START, which opens the card list; ACCOUNT or any other
        // value opens the camera route.
        val flowStartedFrom = arguments?.getString(FLOW_STARTED_FROM) ?: START
        val paymentFlowStart = if (flowStartedFrom == START) Screen.Cards.route else Screen.Camera.route
        viewModel.startScreen.value = paymentFlowStart

        // Empties the bundle after its cards are read, so any later reader of this same Bundle
        // object finds no saved cards.
        savedInstanceState?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unlike onCreate, this does not treat a missing argument as START, so portrait is
        // restored only when START was passed explicitly.
        val flowStartedFrom = arguments?.getString(FLOW_STARTED_FROM)

        if (flowStartedFrom == START) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        // Posted every time the view is destroyed, under PAYMENT_FRAGMENT_REQUEST_KEY, and true is
        // the only value ever sent.
        val result = bundleOf(PAYMENT_FRAGMENT_RESULT_KEY to true)
        setFragmentResult(PAYMENT_FRAGMENT_REQUEST_KEY, result)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed,
            // instead of tying it to window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                val loadingCardsStatus by viewModel.loadingCardsStatus.collectAsState()
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val qrScanStatus by viewModel.qrScanStatus.collectAsState()
                val startScreen by viewModel.startScreen.collectAsState()
                val paymentCards by viewModel.paymentCards.collectAsState()
                val systemUiController = rememberSystemUiController()

                // Recomputed only when the back stack entry changes; the animated copy below fades
                // between the route colors.
                val backgrColor by
                    remember(backStackEntry) {
                        derivedStateOf {
                            navigationBackgroundColorChooser(backStackEntry)
                        }
                    }

                val animatedBackgrColor by animateColorAsState(backgrColor, label = "animatedBackgroundColor")
                val showAuthSheet by viewModel.showAuthSheet.collectAsStateWithLifecycle()
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val scope = rememberCoroutineScope()

                // hide suspends until the sheet is fully hidden, so the view model learns of the
                // dismissal only afterwards; a coroutine is needed because hide is a suspend call.
                val onDismiss: () -> Unit = {
                    scope.launch {
                        sheetState.hide()
                        viewModel.onAuthenticationDismissed()
                    }
                }

                // Restarts whenever navigation changes the current entry, and receives the status
                // and card list as they stand at that moment.
                LaunchedEffect(
                    backStackEntry,
                    PaymentFragmentBackStackEffect(
                        this@apply,
                        systemUiController,
                        this@PaymentFragment,
                        backStackEntry,
                        loadingCardsStatus,
                        paymentCards,
                    ),
                )

                // Restarts whenever the loading status or the card list changes.
                LaunchedEffect(
                    loadingCardsStatus,
                    paymentCards,
                    PaymentFragmentStatusEffect(
                        this@PaymentFragment,
                        this@apply,
                        systemUiController,
                        loadingCardsStatus,
                        paymentCards,
                    ),
                )

                // When the view is destroyed after a successful load, this clears the system UI
                // flags, turns fitting of system windows back on and paints both bars white with
                // dark icons. The observer is removed when the effect leaves composition.
                DisposableEffect(viewLifecycleOwner) {
                    val observer =
                        LifecycleEventObserver { _, event ->
                            when (event) {
                                Lifecycle.Event.ON_DESTROY -> {
                                    if (loadingCardsStatus == CardsStatus.Success) {
                                        activity?.window?.decorView?.systemUiVisibility = 0
                                        this@apply.context.getMainActivity()?.setFitsSystemWindows(true)
                                        systemUiController.setStatusBarColor(Colors.icaWhite, true)
                                        systemUiController.setNavigationBarColor(Colors.icaWhite, true)
                                    }
                                }

                                else -> {}
                            }
                        }

                    viewLifecycleOwner.lifecycle.addObserver(observer)
                    onDispose {
                        viewLifecycleOwner.lifecycle.removeObserver(observer)
                    }
                }

                // Resets Success to None because this effect, keyed on the status, would not run
                // again for an unchanged Success; a later successful scan then counts as a new
                // change.
                LaunchedEffect(qrScanStatus) {
                    if (qrScanStatus == QrScanStatus.Success) {
                        viewModel.qrScanStatus.value = QrScanStatus.None
                    }
                }

                // On successful authentication the view model is told first, and then the flow
                // moves to the Pay route.
                if (showAuthSheet) {
                    ModalBottomSheet(
                        onDismissRequest = onDismiss,
                        sheetState = sheetState,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                        containerColor = Colors.icaWhite,
                        dragHandle = {},
                    ) {
                        CurityAuthScreen(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight(fraction = 0.75f) // Adjust for desired sheet height
                                    .background(Colors.icaWhite),
                            model = authViewModel,
                            onAuthSuccess = {
                                viewModel.onAuthenticationSuccess()
                                navController.navigate(Screen.Pay.route)
                            },
                            onDismiss = {
                                onDismiss()
                            },
                        )
                    }
                }

                // The container color follows the route through the animated background color.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    containerColor = animatedBackgrColor,
                ) { paddingValues ->
                    PaymentFragmentContent(navController, this@PaymentFragment, startScreen)
                }
            }
        }

    /**
     * Example: on the Camera route the scaffold turns black, while with no entry yet or with an
     * unlisted route it stays white.
     */
    private fun navigationBackgroundColorChooser(navBackStackEntry: NavBackStackEntry?): Color {
        if (navBackStackEntry == null) {
            return Colors.icaWhite
        }

        return when (navBackStackEntry.destination.route) {
            Screen.Cards.route -> Colors.icaBlack
            Screen.Camera.route -> Colors.icaBlack
            Screen.Pay.route -> Colors.windowBackground
            else -> Colors.icaWhite
        }
    }

    /**
     * Sends an analytics link-selection event with a fixed link name and a join page URL tagged
     * with campaign parameters; it does not navigate anywhere itself.
     */
    internal fun logWebLinkSelect() {
        logWebLinkSelect(
            linkName = "Läs_mer_om_våra_kort",
            linkUrl =
                "https://www.grocer.example/members/join/" +
                    "?utm_source=grocer-app" +
                    "&utm_medium=referral" +
                    "&utm_campaign=mobil_betalning" +
                    "&utm_content=Läs_mer_om_våra_kort",
        )
    }

    override fun getScreenName(): String = SCREEN_NAME

    /**
     * Writes the keys that onCreate reads back. A null card list is stored as a null array, which
     * onCreate treats as empty and then fetches again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(PAY_CARD, viewModel.card.value)
        val payCards = viewModel.paymentCards.value
        outState.putParcelableArray(PAY_CARDS, payCards?.toTypedArray())
    }

    /**
     * A missing argument counts as START. START and any unknown value go to the start page, while
     * ACCOUNT pops the activity's fragment back stack. Nothing happens if the fragment has no
     * context or the context does not resolve to the main activity.
     */
    internal fun navigateBackHelper() {
        val flowStartedFrom = arguments?.getString(FLOW_STARTED_FROM) ?: START
        when (flowStartedFrom) {
            START -> this@PaymentFragment.context?.getMainActivity()?.navigateToStartPage()

            ACCOUNT -> {
                this@PaymentFragment.context?.getMainActivity()?.supportFragmentManager?.popBackStack()
            }

            else -> this@PaymentFragment.context?.getMainActivity()?.navigateToStartPage()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Each token emitted while the view lifecycle is active opens BankID through the main
        // activity; tokens emitted after the view is gone are not delivered.
        viewModel.shouldOpenBankId.observe(viewLifecycleOwner) { token ->
            context?.getMainActivity()?.let { activity ->
                activity.openBankIdIntent(token)
            }
        }
    }
}
