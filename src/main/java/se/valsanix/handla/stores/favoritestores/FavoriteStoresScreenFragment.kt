/*
 * Shows the user's favorite stores as a Compose screen inside a Hilt-injected fragment, and turns
 * view model events into navigation and snackbars through MainActivity. Creating the view
 * registers the observers, starts the store and shopping list loads, and builds the ComposeView.
 * On pause, the ids of the current favorite stores are handed back to the view model.
 */
package se.valsanix.handla.stores.favoritestores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import se.valsanix.handla.MainActivity
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.shoppinglists.ShoppingListBottomSheetViewModel
import se.valsanix.handla.stores.StoreFragment
import se.valsanix.handla.stores.StoresViewModel
import se.valsanix.handla.stores.findstores.FindStoresScreenFragment
import timber.log.Timber

@AndroidEntryPoint
class FavoriteStoresScreenFragment : Hilt_FavoriteStoresScreenFragment() {

    companion object {
        const val TAG: String = "FavoriteStoresScreenFragment"

        fun newInstance(): FavoriteStoresScreenFragment {
            return FavoriteStoresScreenFragment()
        }
    }

    override val screenName = "mina butiker"

    private var binding: ComposeView? = null

    /**
     * These two view models are scoped to this fragment, while the location provider is scoped to
     * the activity and shared with its other fragments.
     */
    private val viewModel: StoresViewModel by viewModels()
    private val shoppingListBottomSheetViewModel: ShoppingListBottomSheetViewModel by viewModels()
    private val locationProvider: LocationProvider by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not get duplicates.
        viewModel.onBackPressedReporter.observe(viewLifecycleOwner) {
            MainActivity.getMainActivity(context)?.onBackPressed()
        }

        viewModel.subscribeUserStoresAndVisited()
        shoppingListBottomSheetViewModel.getShoppingLists()

        viewModel.positiveSnackbar.observe(viewLifecycleOwner) {
            // The pair holds the format argument first and the string resource id second.
            MainActivity.getMainActivity(context)?.showPositiveSnackBar(getString(it.second, it.first), duration = 500L)
        }

        viewModel.openStoreSearch.observe(viewLifecycleOwner) { navigateToSearchStores() }

        viewModel.onStoreClickedReporter.observe(viewLifecycleOwner) { storeId ->
            context?.let { MainActivity.getMainActivity(it)?.navigateTo(StoreFragment.newInstance(storeId), "StoreOffersFragment") }
        }

        binding = ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // This runs inside composition and lets content draw behind system bars.
                activity?.let { activity -> WindowCompat.setDecorFitsSystemWindows(activity.window, false) }
                FavoriteStoreScreen(viewModel, locationProvider)
            }
        }

        return binding!!
    }

    override fun onPause() {
        super.onPause()

        // A null or empty list is skipped, so updateStores never gets an empty list; stores with
        // ids a and b give an ArrayList of a and b.
        viewModel.favoriteStores.value
            ?.takeIf {
                it.isNotEmpty()
            }?.map {
                it.id
            }?.run {
                viewModel.updateStores(ArrayList(this))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("ZTORE onDestroy()")
    }

    private fun navigateToSearchStores() {
        val mainActivity = MainActivity.getMainActivity(context)
        mainActivity?.navigateTo(FindStoresScreenFragment.newInstance(), "FindStoresScreenFragment")
    }
}
