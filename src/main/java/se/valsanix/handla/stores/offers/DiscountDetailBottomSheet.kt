/*
 * Shows the details of one discount in a bottom-sheet dialog drawn with Compose. newInstance packs
 * the discount, a profile id and a store id into the fragment arguments. onCreateView reads them
 * back, puts the discount into OfferViewModel.discountDetail and hosts DiscountDetailScreen with
 * both view models. onViewCreated then opens the sheet fully expanded. Picking a shopping list
 * closes the sheet and hands ShoppingListDetailsFragment to MainActivity.
 */
package se.valsanix.handla.stores.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.R
import se.valsanix.handla.common.ui.theme.IcaTheme
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.DiscountDetailScreen

@AndroidEntryPoint
class DiscountDetailBottomSheet : Hilt_DiscountDetailBottomSheet() {

    /**
     * Both view models are scoped to this fragment by viewModels(), so each sheet instance gets
     * its own pair.
     */
    val viewModel: OfferViewModel by viewModels()
    val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A missing argument becomes -1, which is passed unchanged to getStoreTypeFromProfileId.
        val profileId = arguments?.getInt(ARG_STORE_TYPE) ?: -1
        val storeType = StoreTypes.getStoreTypeFromProfileId(profileId)
        // requireArguments throws when no bundle is set, so the sheet must be built through
        // newInstance; a missing key reads as 0.
        val storeId = requireArguments().getInt(ARG_STORE_ID)
        // The cast to a nullable Discount means a missing entry puts null into discountDetail
        // instead of throwing.
        @Suppress("DEPRECATION")
        val discount = arguments?.getParcelable(ARG_DISCOUNT) as OfferModels.Discount?

        viewModel.discountDetail.value = discount

        // Disposing on viewLifecycleOwner destruction ties the composition to the fragment's view,
        // not to the fragment itself.
        return ComposeView(requireContext()).also { composeView ->
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
            )
            // getShoppingLists is called in the composable body, so it runs on the first
            // composition and again whenever this root scope recomposes.
            composeView.setContent {
                activity?.let { activity ->
                    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                }
                shoppingListBottomSheetViewModel.getShoppingLists()
                IcaTheme {
                    // The shopping-list callback dismisses the sheet first and then asks
                    // MainActivity to show that list; if getMainActivity returns null, the sheet
                    // still closes but nothing opens.
                    DiscountDetailScreen(
                        viewModel = viewModel,
                        id = storeId,
                        storeType = storeType,
                        shoppingListBottomSheetViewModel = shoppingListBottomSheetViewModel,
                        navigateToShoppingList = { shoppingList ->
                            dismiss()
                            val fragment = ShoppingListDetailsFragment.newInstance(
                                shoppingList.listId,
                                null,
                                null,
                            )
                            MainActivity.getMainActivity(composeView.context)?.navigateTo(
                                fragment,
                                ShoppingListDetailsFragment.TAG,
                            )
                        },
                        onBack = { dismiss() },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }

        (dialog as BottomSheetDialog?)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior.apply {
                // With peekHeight 0 and skipCollapsed, dragging down moves the sheet from expanded
                // straight to hidden, never to a collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 0
                skipCollapsed = true
            }
        }
    }

    /**
     * The dialog window uses the rounded-corner bottom-sheet style.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogRoundedCorners

    companion object {
        const val TAG = "DiscountDetailBottomSheet"
        private const val ARG_DISCOUNT = "discount"
        private const val ARG_STORE_TYPE = "storeType"
        private const val ARG_STORE_ID = "storeId"

        /**
         * The profile id is stored under the storeType key and is only mapped to a StoreTypes
         * value in onCreateView.
         */
        fun newInstance(
            discount: OfferModels.Discount,
            profileId: Int,
            storeId: Int,
        ): DiscountDetailBottomSheet = DiscountDetailBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DISCOUNT, discount)
                putInt(ARG_STORE_TYPE, profileId)
                putInt(ARG_STORE_ID, storeId)
            }
        }
    }
}
