/*
 * Shows one store offer's details in a Compose screen hosted by a fragment, and lets the user add
 * the offer to a shopping list. The factory functions store their inputs in the arguments bundle.
 * onCreateView reads them back, starts loading the offer and the shopping lists, and builds the
 * ComposeView. onViewCreated then observes the bottom-sheet view model. When an offer is added to
 * a list, a delayed snackbar offers to open that list, and a review event opens a sheet through
 * MainActivity.
 */
package se.valsanix.handla.stores.offers.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logShoppingListOpen
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.offers.OfferDetailScreen
import se.valsanix.handla.stores.offers.OfferViewModel
import se.valsanix.handla.stores.offers.models.OfferModels
import timber.log.Timber

@AndroidEntryPoint
class OfferDetailFragment : Hilt_OfferDetailFragment() {

    /**
     * These keys are shared by the factory functions that write the arguments bundle and by the
     * code that reads it.
     */
    companion object {
        const val TAG = "OfferDetailFragment"
        private const val ARG_OFFER = "offer"
        private const val ARG_STORE_ID = "storeId"
        private const val ARG_PROFILE_ID = "profileId"
        private const val ARG_IS_ADDED = "isAdded"
        private const val ARG_CAMPAIGN_ID = "campaignId"

        /**
         * Create a new instance for a store offer.
         */
        fun newInstance(
            offer: OfferModels.StoreOffer,
            storeId: Int = -1,
            profileId: Int = -1,
            isAdded: Boolean = false,
        ): OfferDetailFragment {
            // A value of -1 marks a store or profile that was not given. The readers fall back to
            // the same -1, but only when the whole arguments bundle is null.
            val fragment = OfferDetailFragment()
            val args = Bundle().apply {
                putParcelable(ARG_OFFER, offer)
                putBoolean(ARG_IS_ADDED, isAdded)
                putInt(ARG_STORE_ID, storeId)
                putInt(ARG_PROFILE_ID, profileId)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Create a new instance for a campaign offer.
         */
        fun newInstanceCampaign(campaignId: Long): OfferDetailFragment {
            // The bundle holds only the campaign id and no offer, so loadOffer finds nothing and
            // makes no view model request.
            val fragment = OfferDetailFragment()
            val args = Bundle().apply {
                putLong(ARG_CAMPAIGN_ID, campaignId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both view models are scoped to this fragment. The same instances are passed into
     * OfferDetailScreen, so the screen and the observers below see the same state.
     */
    private val viewModel: OfferViewModel by viewModels()
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()
    /**
     * Assigned at the end of onCreateView; any access before that throws.
     */
    private lateinit var rootView: View

    override fun getScreenName(): String = "erbjudande"

    /**
     * A request is made only when an offer parcelable is present. Without one, the method returns
     * silently.
     */
    private fun loadOffer() {
        val offer = arguments?.getParcelable<OfferModels.StoreOffer>(ARG_OFFER)
        val isAdded = arguments?.getBoolean(ARG_IS_ADDED) ?: false
        val storeId = arguments?.getInt(ARG_STORE_ID) ?: -1
        if (offer != null) {
            viewModel.getOfferDetailAndStores(offer.id, storeId, isAdded)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setActiveScreen(false)
        // Runs each time the view is created, so returning from the back stack requests the offer
        // again.
        loadOffer()
        shoppingListBottomSheetViewModel.getShoppingLists()

        // Bundle.getInt returns 0 for a missing key. A campaign instance therefore yields 0 here,
        // not -1.
        val storeId = arguments?.getInt(ARG_STORE_ID) ?: -1
        val profileId = arguments?.getInt(ARG_PROFILE_ID) ?: -1

        return ComposeView(requireContext()).apply {
            // Disposing the composition on view-tree lifecycle destruction ties it to the
            // fragment's view, not to the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                // Turning off decor fitting lets the content draw behind the system bars; this
                // runs whenever this content composes.
                activity?.let { act ->
                    WindowCompat.setDecorFitsSystemWindows(act.window, false)
                }

                OfferDetailScreen(
                    viewModel = viewModel,
                    storeId = storeId,
                    profileId = profileId,
                    shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
                    onBackClick = {
                        MainActivity.getMainActivity(context)
                            ?.onBackPressed()
                    },
                )
            }
        }.also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. The
        // shopping-list open is logged at once, while the snackbar waits 500 ms.
        shoppingListBottomSheetViewModel.offerAddedToShoppingList.observe(viewLifecycleOwner) {
            // This posts through the handler of the hierarchy's top view, which is null while the
            // view is detached.
            rootView.rootView.handler.postDelayed({
                showGoToShoppingListSnackBar(it)
            }, 500L)
            logShoppingListOpen()
        }
        shoppingListBottomSheetViewModel.happyReviewEvent.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }
    }

    private fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        try {
            // The snackbar action opens the details of the list that received the offer, using its
            // listId and sortingStore.
            rootView.showPositiveSnackBar(
                rootView.context,
                getString(R.string.label_items_added),
                getString(R.string.confirmation_to_list),
                actionListener = {
                    val fragment = ShoppingListDetailsFragment.newInstance(
                        shoppingList.listId,
                        shoppingList.sortingStore,
                        null,
                    )
                    MainActivity.getMainActivity(context)
                        ?.navigateTo(
                            fragment,
                            "ShoppingListDetailsFragment",
                        )
                },
            )
        } catch (e: Exception) {
            // Any failure while showing the snackbar is logged here instead of crashing the
            // fragment.
            Timber.e(e, "Error showing snackbar from OfferDetailFragment")
        }
    }
}
