/*
 * Shows a single store's page as a Compose view and turns one-shot store events into navigation,
 * snackbars and bottom sheets on the main activity. onCreateView starts loading the store details
 * and shopping lists, then sets the Compose content. onViewCreated starts collecting events for
 * the life of the view, and onResume refreshes opening hours. The argument bundle built by the
 * companion factories carries the store id, the push and finish-on-back flags and an optional
 * offer id. These values drive both back paths, the Compose back callback and onBackPressed.
 */
package se.valsanix.handla.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.valsanix.handla.BackPressedListener
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.theme.ThemeViewModel
import se.valsanix.handla.deeplink.DeepLink
import se.valsanix.handla.extensions.openWebPage
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.ThemeMode

@AndroidEntryPoint
internal class StoreFragment : Hilt_StoreFragment(), BackPressedListener {

    private val themeViewModel: ThemeViewModel by viewModels()
    private val storeEventViewModel: StoreEventViewModel by viewModels()
    /**
     * Scoped to the activity, so store state is shared with other fragments of the same activity
     * and outlives this fragment; the other view models are scoped to this fragment.
     */
    internal val viewModel: StoresViewModel by activityViewModels()
    internal val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()

    /**
     * requireArguments throws if the fragment was built without a bundle; both factories always
     * put this key.
     */
    private val storeId: Int get() = requireArguments().getInt(ARG_STORE_ID)
    private val fromPush: Boolean get() = arguments?.getBoolean(ARG_FROM_PUSH, false) ?: false
    private val finishOnBack: Boolean get() = arguments?.getBoolean(ARG_FINISH_ON_BACK, false) ?: false
    /**
     * Only newInstanceWithOffer sets this, so from newInstance it stays null and onOfferDetailPush
     * does nothing.
     */
    private val offerId: String? get() = arguments?.getString(ARG_OFFER_ID)

    override val screenName: String
        get() = "butikssida"

    internal lateinit var binding: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is created, including when the fragment comes back from the back
        // stack, so the data is reloaded then too.
        viewModel.loadStoreDetails(storeId, fromPush)
        shoppingListBottomSheetViewModel.getShoppingLists()
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, not the fragment's, so a
            // fragment kept on the back stack does not hold a live composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val themeMode by themeViewModel.themeMode.collectAsState()
                activity?.let { activity ->
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                }
                // A null theme mode from the view model falls back to the light theme.
                IcaTheme(themeMode = themeMode ?: ThemeMode.LIGHT) {
                    // Keyed on the fragment and this ComposeView so the same lambda instance
                    // survives recompositions.
                    val onNavigateBack: () -> Unit = remember(this@StoreFragment, this) {
                        {
                            // Clears the swipe callback before leaving, whichever back path is
                            // taken below.
                            viewModel.handleSwipeCallback(null)
                            if (finishOnBack) {
                                activity?.finish()
                            } else {
                                MainActivity.getMainActivity(context)
                                    ?.onBackPressed()
                            }
                        }
                    }

                    StoreScreen(
                        viewModel = viewModel,
                        shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
                        onBack = onNavigateBack
                    )
                }
            }
        }
        binding = composeView
        return composeView
    }

    override fun onResume() {
        super.onResume()
        setActiveScreen(false)
        // Called on every resume, so returning to the page later shows current opening hours.
        viewModel.syncOpeningHours()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here because viewLifecycleOwner exists only once the view has been created.
        collectStoreEvents()
    }

    internal fun onPositiveSnackBar(event: StoreEvent.SnackBar.Positive) {
        val mainActivity = MainActivity.getMainActivity(context)
        mainActivity?.showPositiveSnackBar(
            getString(event.stringRes, event.stringFormatArg),
            delayDuration = 500L
        )
    }

    internal fun openUrl(event: StoreEvent.OpenUrl) {
        // A URL whose trimmed length is 4 or less is dropped, e.g. "  abc " trims to 3 and nothing
        // opens; the untrimmed string is what gets passed on.
        if (event.url.trim().length > 4) {
            activity?.let { it.openWebPage(event.url) }
        }
    }

    internal fun onOfferClicked(event: StoreEvent.OfferClicked) {
        val offer = event.offer
        val store = event.store
        MainActivity.getMainActivity(context)?.openOfferDetailBottomSheet(
            offer = offer,
            storeId = store.id,
            profileId = store.profileId.toInt()
        )
    }

    internal fun onOfferDetailPush(event: StoreEvent.OfferDetailPush) {
        // Both the offer id and the store id come from the arguments, not from the event; only the
        // profile id is taken from the event.
        offerId?.let {
            MainActivity.getMainActivity(context)?.openOfferDetailBottomSheetPush(
                offerId = it,
                storeId = storeId,
                profileId = event.profileId.toIntOrNull() ?: -1
            )
        }
    }

    internal fun showGoToShoppingListSnackBar(shoppingListModel: ShoppingList) {
        // Anchored on the ComposeView, so this needs onCreateView to have set binding first; the
        // action opens the details of the list that items were added to.
        binding.showPositiveSnackBar(
            context = binding.context,
            title = getString(R.string.label_items_added),
            actionString = getString(R.string.confirmation_to_list),
            onClickListener = {
                val fragment = ShoppingListDetailsFragment.newInstance(
                    offlineId = shoppingListModel.listId,
                    initialSortingStore = null,
                    initialSortingStoreHasMap = null
                )
                MainActivity.getMainActivity(context)
                    ?.navigateTo(fragment, ShoppingListDetailsFragment.TAG)
            }
        )
    }

    /**
     * True means the back press was consumed here. finishOnBack is checked first and ends the
     * activity. fromPush goes to the start page but still returns false. Otherwise one overlay
     * closes per press: with both open, the first press closes the filters, the second closes all
     * offers, and the third returns false.
     */
    override fun onBackPressed(): Boolean {
        if (finishOnBack) {
            activity?.finish()
            return true
        } else if (fromPush) {
            MainActivity.getMainActivity(context)
                ?.navigateToStartPage()
        } else {
            if (viewModel.isOfferFiltersViewOpen) {
                viewModel.isOfferFiltersViewOpen = false
                return true
            } else if (viewModel.isAllOffersViewOpen) {
                viewModel.isAllOffersViewOpen = false
                return true
            }
        }
        return false
    }

    private fun collectStoreEvents() {
        // Collection is cancelled when the view is destroyed and starts again with the next view,
        // so events are not handled while there is no view.
        viewLifecycleOwner.lifecycleScope.launch {
            storeEventViewModel.storeEventFlow.collect { event ->
                when (event) {
                    is StoreEvent.StoreClicked -> {
                        val mainActivity = MainActivity.getMainActivity(context)
                        mainActivity?.openAboutStoreBottomSheet(event.store)
                    }

                    is StoreEvent.OpenDiscountDetail -> {
                        context?.let { it.openDiscountDetail(event) }
                    }

                    is StoreEvent.OfferClicked -> onOfferClicked(event)

                    is StoreEvent.OfferAddedToShoppingList -> {
                        // Launched as a child coroutine so the delay does not hold up the events
                        // that follow; it is cancelled along with the view scope.
                        launch {
                            delay(500L)
                            showGoToShoppingListSnackBar(event.shoppingList)
                        }
                    }

                    is StoreEvent.OpenUrl -> openUrl(event)

                    is StoreEvent.SnackBar.Positive -> onPositiveSnackBar(event)

                    StoreEvent.HappyReview -> {
                        val mainActivity = MainActivity.getMainActivity(context)
                        mainActivity?.openHappyReviewBottomSheet()
                    }

                    is StoreEvent.OfferDetailPush -> onOfferDetailPush(event)

                    else -> {
                        // Other events need no handling in this fragment
                    }
                }
            }
        }
    }

    companion object {
        private const val ARG_FINISH_ON_BACK = "FinishOnBack"
        internal const val ARG_STORE_ID = "storeId"
        internal const val ARG_OFFER_ID = "offerId"
        internal const val ARG_FROM_PUSH = "fromPush"
        internal const val TAG = "StoreOffersFragment"

        /**
         * Sets no offer id; fromPush defaults to false, so back does not go to the start page.
         */
        fun newInstance(storeId: Int, finishOnBack: Boolean = false, fromPush: Boolean = false) =
            StoreFragment().apply {
                val bundle = Bundle()
                bundle.putInt(ARG_STORE_ID, storeId)
                bundle.putBoolean(ARG_FINISH_ON_BACK, finishOnBack)
                bundle.putBoolean(ARG_FROM_PUSH, fromPush)
                arguments = bundle
            }

        fun newInstanceWithOffer(
            storeId: Int,
            offerId: String,
            finishOnBack: Boolean = false
        ) = StoreFragment().apply {
            val bundle = Bundle()
            bundle.putInt(ARG_STORE_ID, storeId)
            bundle.putBoolean(ARG_FINISH_ON_BACK, finishOnBack)
            // Always marked as coming from a push, so back leads to the start page unless
            // finishOnBack is set.
            bundle.putBoolean(ARG_FROM_PUSH, true)
            bundle.putString(ARG_OFFER_ID, offerId)
            arguments = bundle
        }

        /**
         * The deep link carries only the store id, under the same key as the argument bundle.
         */
        fun deepLink(storeId: Int): DeepLink = DeepLink.Builder()
            .screen("store")
            .parameter(ARG_STORE_ID, storeId.toString())
            .build()
    }
}
