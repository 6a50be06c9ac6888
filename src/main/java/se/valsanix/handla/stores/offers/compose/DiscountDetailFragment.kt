/*
 * Shows one discount's details on a Compose screen inside a fragment and connects that screen to
 * shopping lists. The caller puts the discount, a store profile id and an optional store id into
 * arguments through newInstance. onCreateView reads them, gives the discount to OfferViewModel and
 * passes the ids to DiscountDetailScreen. The bottom-sheet view model loads the shopping lists and
 * reports when an offer was added, and onViewCreated then shows a snackbar that can open that
 * list. Both view models are scoped to this fragment.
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
import se.valsanix.handla.extensions.showPositiveSnackBar
import se.valsanix.handla.shoppinglists.ShoppingList
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.shoppinglists.ShoppingListDetailsFragment
import se.valsanix.handla.stores.models.StoreTypes
import se.valsanix.handla.stores.offers.OfferViewModel
import se.valsanix.handla.stores.offers.models.OfferModels
import se.valsanix.handla.stores.ui.DiscountDetailScreen

@AndroidEntryPoint
class DiscountDetailFragment : Hilt_DiscountDetailFragment() {

    private val viewModel: OfferViewModel by viewModels()
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasScreenArguments = true
        // getInt returns 0 for a missing key, so -1 reaches getStoreTypeFromProfileId only when
        // the fragment has no arguments at all.
        val profileId =
            StoreTypes.getStoreTypeFromProfileId(arguments?.getInt(ARG_STORE_TYPE) ?: -1)
        // Bundle.getInt returns 0 for a missing key, so the key is checked first. The store id is
        // null when the fragment has no arguments or the key was left out.
        val storeId = arguments?.takeIf { it.containsKey(ARG_STORE_ID) }?.getInt(ARG_STORE_ID)
        val discount = arguments?.getParcelable<OfferModels.Discount>(ARG_DISCOUNT)
        // The discount is set before the screen is composed so the screen can read it at once; the
        // no-argument newInstance leaves it null.
        viewModel.discountDetail.value = discount

        rootView = ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, not with
            // the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                activity?.let {
                    WindowCompat.setDecorFitsSystemWindows(it.window, false)
                }
                // This call sits in the composable content, so it runs again whenever this content
                // recomposes.
                shoppingListBottomSheetViewModel.getShoppingLists()
                DiscountDetailScreen(
                    viewModel = viewModel,
                    storeId = storeId,
                    storeType = profileId,
                    shoppingListViewModel = shoppingListBottomSheetViewModel,
                    onBackPressed = {
                        MainActivity.getMainActivity(this.context)?.onBackPressed()
                    }
                )
            }
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The 500 ms delay comes before the snackbar, and the view check inside skips it if the
        // fragment's view is gone by the time the delay ends.
        shoppingListBottomSheetViewModel.offerAddedToShoppingList.observe(viewLifecycleOwner) { shoppingList ->
            rootView.rootView.handler.postDelayed(
                {
                    if (this@DiscountDetailFragment.view != null) showGoToShoppingListSnackBar(shoppingList)
                },
                500L
            )
        }

        shoppingListBottomSheetViewModel.happyReviewEvent.observe(viewLifecycleOwner) { event ->
            MainActivity.getMainActivity(context)?.openHappyReviewBottomSheet()
        }
    }


    private fun showGoToShoppingListSnackBar(shoppingList: ShoppingList) {
        // The action opens the list that received the offer, using its id and sorting store.
        rootView.showPositiveSnackBar(
            rootView.context,
            getString(R.string.label_items_added),
            getString(R.string.confirmation_to_list),
            action = { _ ->
                val newFragment = ShoppingListDetailsFragment.newInstance(
                    shoppingList.listId,
                    shoppingList.sortingStore,
                    null,
                )
                MainActivity.getMainActivity(context)?.navigateTo(newFragment, "ShoppingListDetailsFragment")
            }
        )
    }

    companion object {
        const val TAG = "DiscountDetailFragment"
        const val ARG_DISCOUNT = "discount"
        const val ARG_STORE_TYPE = "storeType"
        const val ARG_STORE_ID = "storeId"

        fun newInstance() = DiscountDetailFragment()

        fun newInstance(discount: OfferModels.Discount, profileId: Int, storeId: Int?): DiscountDetailFragment {
            val fragment = DiscountDetailFragment()
            val args = Bundle()
            args.putParcelable(ARG_DISCOUNT, discount)
            args.putInt(ARG_STORE_TYPE, profileId)
            // The store id key is written only when an id is given, which is what the containsKey
            // check in onCreateView relies on.
            storeId?.let {
                args.putInt(ARG_STORE_ID, it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName() = "erbjudande"
}
