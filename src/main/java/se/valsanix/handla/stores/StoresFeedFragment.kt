/*
 * Hosts the stores feed as a Compose screen and turns one-off store events into navigation, bottom
 * sheets and snackbars. `onCreateView` builds a `ComposeView` that renders `StoresScreen` with the
 * shared view models, and `onViewCreated` starts collecting `StoreEventViewModel.storeEventFlow`
 * through `StoreEventCollector`, which calls back into the `internal` methods here.
 * `StoresViewModel` is scoped to the activity, while the other view models belong to this
 * fragment. Back presses close the open filter view, all-offers view or feedback sheet, one per
 * press, before the host handles them.
 */
package se.valsanix.handla.stores

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.ScrollToTop
import se.valsanix.handla.TopLevelView
import se.valsanix.handla.accounts.ui.digitalId.DigitalIdViewModel
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.common.ui.theme.ThemeViewModel
import se.valsanix.handla.deeplink.DeepLink
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.payment.PaymentFragment
import se.valsanix.handla.recipes.SnackBarRoot
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.mystores.MyStoresFragment
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.mss.feedback.FeedbackType
import se.valsanix.mss.ui.external.exitcode.ExitCodeCardViewModel
import se.valsanix.mss.ui.external.feedback.FeedbackModalBottomSheetViewModel
import se.valsanix.mss.ui.mssViewModelFactory
import timber.log.Timber

@AndroidEntryPoint
class StoresFeedFragment : Hilt_StoresFeedFragment(), TopLevelView, SnackBarRoot, BackPressedListener, ScrollToTop {

    private lateinit var binding: ComposeView

    /**
     * Scoped to the activity, so this instance outlives the fragment and is the one other screens
     * get when they ask for it with the activity as owner.
     */
    private val viewModel: StoresViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Built through `mssViewModelFactory` instead of Hilt, scoped to this fragment and only
     * created on first access, which is the composition or a back press.
     */
    private val exitCodeCardViewModel: ExitCodeCardViewModel by lazy {
        ViewModelProvider(this, mssViewModelFactory)[ExitCodeCardViewModel::class.java]
    }
    private val mssFeedbackViewModel: FeedbackModalBottomSheetViewModel by lazy {
        ViewModelProvider(this, mssViewModelFactory)[FeedbackModalBottomSheetViewModel::class.java]
    }
    /**
     * Fragment-scoped, so its event flow lives only as long as this fragment.
     */
    private val storeEventViewModel: StoreEventViewModel by viewModels()
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()
    private val themeViewModel: ThemeViewModel by viewModels()
    private val digitalIDViewModel: DigitalIdViewModel by viewModels()

    override fun getScreenName(): String {
        return "butik"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        super.setActiveScreen(false)
        // Re-syncs opening hours each time the screen comes back to the foreground.
        viewModel.syncOpeningHours()
    }

    override val rootView: View
        get() = binding

    override fun onStart() {
        super.onStart()
        // `onStart` can run several times for one view, after each stop, so old observers are
        // removed first to keep exactly one nav-bar observer per view lifecycle.
        viewModel.toggleMainNavBarVisibility.removeObservers(viewLifecycleOwner)
        viewModel.toggleMainNavBarVisibility.observe(viewLifecycleOwner) { shouldShow ->
            context?.let {
                MainActivity.getMainActivity(it)?.toggleNavBarVisibility(shouldShow!!)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts loading shopping lists before the UI is composed, so the bottom sheet has data to
        // show.
        shoppingListBottomSheetViewModel.getShoppingLists()

        binding = ComposeView(requireContext()).apply {
            // Disposes the composition only when the view tree's lifecycle is destroyed, not when
            // the view is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Turns on edge-to-edge drawing for the window; it runs inside the composable
                // content, so it runs again whenever that scope recomposes.
                activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }

                IcaTheme(themeViewModel) { themeMode ->
                    StoresScreen(
                        viewModel = viewModel,
                        shoppingListViewModel = shoppingListBottomSheetViewModel,
                        mssExitCodeCardViewModel = exitCodeCardViewModel,
                        currentTheme = themeMode,
                        mssFeedbackViewModel = mssFeedbackViewModel,
                        onToggleTheme = { themeViewModel.toggleTheme() },
                        onFeedBackGiven = {
                            storeEventViewModel.sendPositiveSnackBar(R.string.feedback_successful_title)
                        },
                        digitalIDViewModel = digitalIDViewModel,
                    )
                }
            }
        }
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is started here rather than in `onCreate` because it uses
        // `viewLifecycleOwner`, which exists only once the view does.
        collectStoreEvents()
    }

    private fun collectStoreEvents() {
        // The coroutine is cancelled when the view is destroyed and restarted with the next view;
        // it keeps collecting while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            storeEventViewModel.storeEventFlow.collect(StoreEventCollector(this@StoresFeedFragment))
        }
    }

    internal suspend fun showOfferAddedToShoppingListSnackBar(event: StoreEvent.OfferAddedToShoppingList) {
        // Waits 500 ms before showing the snackbar; since this runs in the collector, later events
        // wait too, and destroying the view cancels the wait.
        delay(500)
        showGoToShoppingListSnackBar(event.shoppingList)
    }

    internal fun displayNegativeSnackBar(event: StoreEvent.SnackBar.Negative) {
        context?.let {
            MainActivity.getMainActivity(it)?.showNegativeSnackBarWithHeader(
                getString(event.stringRes1),
                getString(event.stringRes2),
            )
        }
    }

    internal fun displayPositiveSnackBar(event: StoreEvent.SnackBar.Positive) {
        context?.let {
            // The two favourite-toggle messages go to the activity's snackbar with a 500 ms delay;
            // any other string, for example `feedback_successful_title` from the feedback
            // callback, is shown anchored on this fragment's own view.
            when (event.stringRes) {
                R.string.store_has_been_added_to_faves,
                R.string.store_has_been_removed_from_faves,
                -> {
                    MainActivity.getMainActivity(context)?.showPositiveSnackBar(
                        getString(event.stringRes, event.stringFormatArg),
                        delayDuration = 500,
                    )
                }

                else -> {
                    binding.showPositiveSnackBar(it, getString(event.stringRes, event.stringFormatArg))
                }
            }
        }
    }

    internal fun openHappyReview() {
        MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
    }

    internal fun navigateToOfferDetail(event: StoreEvent.OfferClicked) {
        // Destructures the event into its first two components, offer then store.
        val (offer, store) = event
        MainActivity.getMainActivity(context)?.openOfferDetailBottomSheet(
            offer = offer,
            storeId = store.id,
            profileId = store.profileId.toInt(),
        )
    }

    internal fun onOpenPaymentFlow() {
        // A null context means the fragment is not attached, so nothing is pushed.
        if (context != null) {
            val fragment = PaymentFragment.newInstance(PaymentFragment.START)
            // When this payment screen is later replaced, it slides out toward the end edge over
            // 150 ms.
            fragment.exitTransition =
                Slide(
                    Gravity.END,
                ).apply { duration = 150 }
            MainActivity.getMainActivity(context)?.navigateToFromLeftAnimated(fragment, PaymentFragment.TAG)
        }
    }

    private fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        MainActivity.getMainActivity(context)?.showGoToShoppingListSnackBar(shoppingList)
    }

    internal fun openUrl(url: String) {
        try {
            // `URI.create` throws `IllegalArgumentException` on invalid syntax, for example a URL
            // containing a space, in which case the error is logged and no page opens.
            val uri = URI.create(url)
            MainActivity.getMainActivity(context)?.openWebPage(uri.toString())
        } catch (ex: IllegalArgumentException) {
            Timber.e(ex, "Url not correctly formatted.")
        }
    }

    internal fun navigateToMyStoresFragment() {
        MainActivity.getMainActivity(context)?.navigateTo(MyStoresFragment.newInstance(), MyStoresFragment.TAG)
    }

    override fun scrollToTop() {
        viewModel.scrollToTop()
    }

    override fun onBackPressed(): Boolean {
        // Each check closes a single layer and consumes the press. If both the filters and the
        // all-offers view are open, the first press closes the filters and the second closes all
        // offers.
        if (viewModel.isOfferFiltersViewOpen) {
            viewModel.isOfferFiltersViewOpen = false
            return true
        }
        if (viewModel.isAllOffersViewOpen) {
            viewModel.isAllOffersViewOpen = false
            return true
        }
        // The feedback sheet is closed only when no offer view is open.
        if (mssFeedbackViewModel.feedbackType != FeedbackType.None) {
            mssFeedbackViewModel.dismissFeedback()
            return true
        }
        // False lets the host handle the back press itself.
        return false
    }

    companion object {
        const val TAG = "Feed"
        /**
         * Argument key under which `newInstance` stores whether the digital ID should be opened.
         */
        const val KEY_SHOULD_OPEN_ID = "open_id"

        /**
         * Packs the flag into the arguments bundle, which survives fragment recreation, rather
         * than into a field.
         */
        fun newInstance(shouldOpenDigitalId: Boolean) =
            StoresFeedFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_SHOULD_OPEN_ID, shouldOpenDigitalId)
                }
            }

        /**
         * Deep link that identifies this feed as the `stores` screen.
         */
        fun deepLink() = DeepLink.Builder()
            .screen("stores")
            .build()
    }
}
