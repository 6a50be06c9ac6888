/*
 * Shows one store offer in a Compose screen inside a Material bottom sheet, starting from either a
 * parcelled offer or, when opened from a push, an offer id. The factory methods pack their inputs
 * into the arguments Bundle. onCreateView reads that Bundle to start loading the offer and the
 * shopping lists through two view models, then hosts OfferDetailScreen. onViewCreated opens the
 * dialog fully expanded. Picking a shopping list dismisses the sheet and asks MainActivity to show
 * that list's details.
 */
package se.valsanix.handla.stores.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.offers.models.OfferModels

@AndroidEntryPoint
class OfferDetailBottomSheet : Hilt_OfferDetailBottomSheet() {

    /**
     * Both view models are scoped to this fragment through viewModels(), so they live only as long
     * as the sheet.
     */
    private val viewModel: OfferViewModel by viewModels()
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()

    companion object {
        const val TAG = "OfferDetailBottomSheet"
        private const val ARG_OFFER = "offer"
        private const val ARG_OFFER_ID = "offerId"
        private const val ARG_IS_ADDED = "isAdded"
        private const val ARG_STORE_ID = "storeId"
        private const val ARG_PROFILE_ID = "profileId"
        // Only newInstancePush sets this flag, and loadOffer uses it to decide which key to read.
        private const val ARG_FROM_PUSH = "fromPush"

        // storeId and profileId default to -1, the same fallback onCreateView and loadOffer use.
        fun newInstance(
            offer: OfferModels.StoreOffer,
            storeId: Int = -1,
            profileId: Int = -1,
            isAdded: Boolean = false
        ): OfferDetailBottomSheet {
            return OfferDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_OFFER, offer)
                    putBoolean(ARG_IS_ADDED, isAdded)
                    putInt(ARG_STORE_ID, storeId)
                    putInt(ARG_PROFILE_ID, profileId)
                }
            }
        }

        // Stores only the offer id and no parcel, so a push-opened sheet depends on the view model
        // to supply the details.
        fun newInstancePush(
            offerId: String,
            storeId: Int = -1,
            profileId: Int = -1,
            isAdded: Boolean = false
        ): OfferDetailBottomSheet {
            return OfferDetailBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_OFFER_ID, offerId)
                    putBoolean(ARG_IS_ADDED, isAdded)
                    putInt(ARG_STORE_ID, storeId)
                    putInt(ARG_PROFILE_ID, profileId)
                    putBoolean(ARG_FROM_PUSH, true)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogRoundedCorners
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs each time the view is created, so a recreated view requests the offer and the
        // lists again.
        loadOffer()
        shoppingListBottomSheetViewModel.getShoppingLists()
        // Bundle.getInt returns 0 for a missing key, so -1 applies only when arguments itself is
        // null.
        val storeId = arguments?.getInt(ARG_STORE_ID) ?: -1
        val profileId = arguments?.getInt(ARG_PROFILE_ID) ?: -1

        return ComposeView(requireContext()).apply {
            // Keeps the composition until the view lifecycle is destroyed rather than disposing it
            // when the view detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )

            setContent {
                activity?.let { window ->
                    WindowCompat.setDecorFitsSystemWindows(window.window, false)
                }

                // Keying remember on the fragment keeps these lambdas the same objects across
                // recompositions.
                val onDismiss = remember(this@OfferDetailBottomSheet) { { dismiss() } }
                val onNavigateToShoppingList = remember(this@OfferDetailBottomSheet, this@apply) {
                    { shoppingList: ShoppingList ->
                        dismiss()
                        // The sheet is dismissed before navigating, and navigation is skipped when
                        // getMainActivity returns null.
                        val fragment = ShoppingListDetailsFragment.newInstance(
                            offlineId = shoppingList.listId,
                            initialSortingStore = null,
                            initialSortingStoreHasMap = null
                        )
                        (MainActivity.getMainActivity(context))?.navigateTo(
                            fragment,
                            ShoppingListDetailsFragment.TAG
                        )
                        // Makes the lambda return Unit, because the safe call above would
                        // otherwise yield a nullable result.
                        Unit
                    }
                }

                OfferDetailScreen(
                    viewModel = viewModel,
                    storeId = storeId,
                    profileId = profileId,
                    shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
                    onBack = onDismiss,
                    navigateToShoppingList = onNavigateToShoppingList
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
        dialog?.let { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.behavior.apply {
                // With peekHeight 0 and skipCollapsed set, dragging the sheet down hides it
                // instead of leaving it collapsed.
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 0
                skipCollapsed = true
            }
        }
    }
    private fun loadOffer() {
        val offer = arguments?.getParcelable<OfferModels.StoreOffer>(ARG_OFFER)
        val offerId = arguments?.getString(ARG_OFFER_ID)
        val fromPush = arguments?.getBoolean(ARG_FROM_PUSH) ?: false
        val isAdded = arguments?.getBoolean(ARG_IS_ADDED) ?: false
        val storeId = arguments?.getInt(ARG_STORE_ID) ?: -1

        // fromPush takes priority: if it is true but the id is null, nothing is loaded even when a
        // parcelled offer exists.
        if (fromPush) {
            if (offerId != null) {
                viewModel.getOfferDetailAndStores(offerId, storeId, isAdded)
            }
        } else if (offer != null) {
            // Only the parcelled offer's id reaches the view model, together with storeId and
            // isAdded.
            viewModel.getOfferDetailAndStores(offer.id, storeId, isAdded)
        }
    }
}
