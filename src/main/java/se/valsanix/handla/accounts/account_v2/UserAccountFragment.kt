/*
 * Hosts the account screens as a Compose navigation graph inside a fragment and routes their
 * actions to the main activity: payments, Swish deposits, web links and launching another app.
 * onCreateView builds a ComposeView whose content picks a start destination from the arguments,
 * then hands the view model, a callback object and several lambdas to AccountNavigation. Screen
 * orientation follows the system auto-rotate setting through a content observer registered in
 * onCreate and removed in onDestroy, plus calls from onStart and onConfigurationChanged. The view
 * model's inPaymentFlow flag is set when a payment opens and cleared by the payment fragment's
 * result, and it decides whether onStop forces portrait.
 */
package se.valsanix.handla.accounts.account_v2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.transition.Slide

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import se.valsanix.handla.MainActivity
import se.valsanix.handla.TopLevelView
import se.valsanix.handla.accounts.swish.ui.SwishActivity
import se.valsanix.handla.accounts.ui.account.AccountViewModel
import se.valsanix.handla.accounts.ui.account.CardViewModel
import se.valsanix.handla.accounts.ui.payment.PayCard
import se.valsanix.handla.analytics.logMobilePaymentSelect
import se.valsanix.handla.analytics.logSwishDepositSelect
import se.valsanix.handla.analytics.logWebLinkSelect
import se.valsanix.handla.compose.ui.MessageCenterColorHolder
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.payment.PaymentFragment
import se.valsanix.handla.utils.isAutoRotateOn
import se.valsanix.handla.utils.registerAutoRotateObserver
import se.valsanix.handla.utils.createUrlDefaultParams

import timber.log.Timber

@AndroidEntryPoint
class UserAccountFragment() : Hilt_UserAccountFragment(), TopLevelView {
    @Inject
    lateinit var messageCenterBackgroundColor: MessageCenterColorHolder

    companion object {
        private const val DEEP_LINK_DESTINATION = "DeepLinkDestination"
        /**
         * Only these two destinations are accepted as start screens; any other deep-link value
         * falls back to ACCOUNT_HOME in getStartScreen.
         */
        private val VALID_START_DESTINATIONS = listOf(AccountDestination.BONUS_HOME, AccountDestination.ACCOUNT_HOME)
        const val TAG = "UserAccountFragment"
        /**
         * The key is always written to the arguments, even when the value is null, so
         * getStartScreen then sees no deep link.
         */
        fun newInstance(deepLinkDestination: String? = null) = UserAccountFragment().apply {
            arguments = Bundle().apply { putString(DEEP_LINK_DESTINATION, deepLinkDestination) }
        }
    }

    private var rootView: View? = null

    private val viewModel: AccountViewModel by viewModels()

    /**
     * The handler is bound to the main looper, so onChange runs on the main thread, where
     * setOrientation may touch the activity.
     */
    private val contentObserver: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            setOrientation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the observer lives as long as the
        // fragment instance, not as long as its view.
        context?.registerAutoRotateObserver(contentObserver)
        // getBoolean defaults to false, so only an explicit true result clears the flag; a false
        // or missing result leaves the fragment marked as in the payment flow.
        setFragmentResultListener(PaymentFragment.PAYMENT_FRAGMENT_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean(PaymentFragment.PAYMENT_FRAGMENT_RESULT_KEY)) {
                viewModel.inPaymentFlow = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.contentResolver?.unregisterContentObserver(contentObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val v = ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so a view rebuilt after
            // the back stack gets a fresh composition and calls getStartScreen again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Lets the Compose content draw behind the system bars instead of the window
                // insetting it.
                activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

                // getStartScreen clears the deep link as it reads it, so any later call, including
                // from a rebuilt view, yields ACCOUNT_HOME.
                val startScreen = getStartScreen()

                // Back is intercepted only when the graph started on BONUS_HOME, sending the user
                // to the app's start page instead of the default back handling.
                BackHandler(
                    enabled = startScreen == AccountDestination.BONUS_HOME,
                    onBack = {
                        MainActivity.getMainActivity(context)?.navigateToStartPage()
                    }
                )
                // Reports false when no main activity can be found from the context.
                val isAppInstalled: (String) -> Boolean = { packageName ->
                    MainActivity.getMainActivity(context)?.isAppInstalled(packageName)
                        ?: false
                }
                // getLaunchIntentForPackage returns null when the package has no launch intent,
                // for example when it is not installed, and then nothing happens; a failed start
                // is only logged.
                val openIcaBanken: () -> Unit = {
                    val mainActivity = MainActivity.getMainActivity(context)
                    val packageManager = mainActivity?.packageManager
                    val intent = if (null != mainActivity && null != packageManager) {
                        packageManager.getLaunchIntentForPackage("se.icabanken")
                    } else null
                    intent?.let {
                        try {
                            startActivity(it)
                        } catch (e: Exception) {
                            Timber.d("ICA_BANKEN_APP Failed to launch intent")
                        }
                    }
                }
                val toggleNavBarVisibility: (Boolean) -> Unit = {
                    context?.let { context ->
                        MainActivity.getMainActivity(context)?.toggleNavBarVisibility(it)
                    }
                }
                AccountNavigation(
                    startScreen = startScreen,
                    model = viewModel,
                    back = accountCallBack(),
                    messageCenterBackgroundColor = messageCenterBackgroundColor,
                    onUrlClick = { url ->
                        MainActivity.getMainActivity(context)?.let {
                            it.openWebPage(url)
                        }
                    },
                    onBonusReadMore = ::onBonusHowToReadMoreClick,
                    onStartPage = {
                        MainActivity.getMainActivity(context)?.navigateToStartPage()
                    },
                    isAppInstalled = isAppInstalled,
                    onOpenIcaBanken = openIcaBanken,
                    onToggleNavBar = toggleNavBarVisibility
                )
            }
        }
        rootView = v
        return v
    }

    /**
     * Example: a BONUS_HOME argument returns BONUS_HOME and is cleared, so the next call returns
     * ACCOUNT_HOME; an unrecognised value is also cleared and gives ACCOUNT_HOME at once.
     */
    private fun getStartScreen(): String {
        val deepLink = arguments?.getString(DEEP_LINK_DESTINATION, null)
        // The deep link is consumed so it is only used once
        deepLink?.let {
            arguments?.putString(DEEP_LINK_DESTINATION, null)
        }
        // The explicit null check smart-casts deepLink to a non-null String for the return.
        return if (deepLink in VALID_START_DESTINATIONS && deepLink != null) deepLink else AccountDestination.ACCOUNT_HOME
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientation()
    }

    override fun onStart() {
        super.onStart()
        setOrientation()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen outside a payment locks the activity to portrait; while a payment is
        // active, the orientation is left as it is.
        if (!viewModel.inPaymentFlow) requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun accountCallBack(): AccountCallBack {
        return object : AccountCallBack {
            /**
             * Handed to SwishActivity; invoking it makes the view model reload the cards.
             */
            private val callback = { viewModel.reloadCards() }

            override fun payClick(cardViewModel: CardViewModel) {
                logMobilePaymentSelect("kort", cardViewModel.cardType)
                // The flag is set before navigating, so onStop, if it runs as the payment screen
                // replaces this one, leaves the orientation alone.
                viewModel.inPaymentFlow = true
                val fragment = PaymentFragment.newInstance(
                    PayCard(
                        cardViewModel.card.cardId,
                        cardViewModel.cardTypeCode,
                        cardViewModel.cardType,
                        cardViewModel.cardDisplayName,
                        cardViewModel.cardPan,
                        cardViewModel.card.expireMonth,
                        cardViewModel.card.expireYear,
                        cardViewModel.cardDesignVersion
                    ),
                    PaymentFragment.ACCOUNT
                )
                // This fragment slides out toward the end edge over 150 ms when the payment screen
                // is shown.
                fragment.exitTransition = Slide(Gravity.END).apply { duration = 150L }
                MainActivity.getMainActivity(this@UserAccountFragment.context)
                    ?.navigateToFromLeftAnimated(fragment, PaymentFragment.TAG)
            }

            override fun upgradeClick() {
                // Any failure to start the viewer, such as having no app that handles the link, is
                // swallowed with no feedback.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://www.valsanix.se/stammis-pa-ica/uppgradera-till-ica-kort-med-betalfunktion/".toUri(),
                        ),
                    )
                } catch (_: Exception) {
                }
            }

            override fun swishClick(cardViewModel: CardViewModel) {
                logSwishDepositSelect("kort", cardViewModel.cardType)
                // Swish opens only when the card has an account with a number; otherwise the click
                // is a no-op apart from the analytics event.
                if (cardViewModel.account?.accountNumber != null) {
                    context?.let {
                        SwishActivity.newInstance(
                            context = it,
                            accountNumber = cardViewModel.account.accountNumber,
                            swishMinAmount = cardViewModel.account.swishMinAmount,
                            swishMaxAmount = cardViewModel.account.swishMaxAmount,
                            callback = callback,
                        )
                    }
                }
            }

            override fun balanceClick(viewModel: CardViewModel) {
            }
        }
    }

    private fun onBonusHowToReadMoreClick() {
        val urlText = "https://www.valsanix.se/stammis/samla-stammispoang/"
        val title = "bonus"
        val contextText = "läs mer om poäng och bonus"
        // If no target can be built from the URL, the click is neither logged nor navigated.
        createUrlDefaultParams(urlText, title, contextText)?.let { target ->
            logWebLinkSelect("poäng och bonus",
                             contextText,
                             urlText,
                             "poäng och bonus")
            MainActivity.getMainActivity(context)?.navigateToTarget(target)
        }
    }

    private fun setOrientation() {
        // The isAdded guard stops requireActivity from throwing when the observer or a lifecycle
        // callback fires while the fragment is detached; auto-rotate on gives SENSOR, otherwise
        // USER_PORTRAIT.
        if (isAdded) requireActivity().requestedOrientation = if (isAutoRotateOn(context)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
    }
}
