/*
 * Hosts the Compose store search screen inside a fragment and routes its back navigation and store
 * events. onCreateView reads the pre-selected filter flag from the arguments and builds a
 * ComposeView that draws edge to edge. It passes the screen either one fixed filter or none.
 * onViewCreated then collects store events from the view model while the view lives. binding must
 * be assigned in onCreateView before any event arrives, because the collector anchors snack bars
 * to it.
 */
package se.valsanix.handla.stores.findstores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity
import se.valsanix.handla.location.LocationEffect
import se.valsanix.handla.stores.ui.StoreEventViewModel

@AndroidEntryPoint
class FindStoresScreenFragment : Hilt_FindStoresScreenFragment() {

    override fun getScreenName() = "sök butik"

    private val storeEventViewModel: StoreEventViewModel by viewModels()

    /**
     * Assigned in onCreateView and read by StoreEventCollector as the snack bar anchor. Reading it
     * before onCreateView runs throws, because it is lateinit.
     */
    lateinit var binding: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both missing arguments and a missing key give false, so the screen then gets no
        // pre-selected filter.
        val preSelectedFilters = arguments?.getBoolean(ARG_PRE_SELECTED_FILTERS, false) ?: false
        binding = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view's lifecycle, not the fragment's. A view
            // re-created after being destroyed composes fresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Runs during composition, so it is applied again on each recomposition of this
                // content; null when the fragment has no activity.
                activity?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
                LocationEffect()
                FindStoresScreen(
                    preSelectedFilters = if (preSelectedFilters) {
                        // services is the value sent in the search; name is only the label
                        // the user sees.
                        listOf(PreSelectedFilter(name = "Självscanna, ICA-appen", services = listOf("SELF_SCANNING_MOBILE")))
                    } else {
                        emptyList()
                    },
                    onBack = { handleBackPress() },
                )
            }
        }
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started only here, after onCreateView, so binding is set before the first event is
        // handled.
        collectStoreEvents()
    }

    private fun collectStoreEvents() {
        // Collection is cancelled when the view is destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            storeEventViewModel.storeEventFlow.collect(
                StoreEventCollector(this@FindStoresScreenFragment),
            )
        }
    }

    private fun handleBackPress() {
        // With finishOnBack true, back closes the whole activity instead of moving within the
        // fragment stack.
        if (arguments?.getBoolean(ARG_FINISH_ON_BACK, false) == true) {
            activity?.finish()
            return
        }
        val mainActivity = MainActivity.getMainActivity(context)
        // If no MainActivity is found, the back press does nothing.
        val supportFragmentManager = mainActivity?.supportFragmentManager ?: return
        // For example, one entry on the back stack means back pops it; zero entries means
        // navigating to the start page.
        if (supportFragmentManager.backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
        } else {
            MainActivity.getMainActivity(context)?.navigateToStartPage()
        }
    }

    companion object {

        const val TAG = "FindStoresScreenFragment"
        private const val ARG_FINISH_ON_BACK = "FinishOnBack"
        private const val ARG_PRE_SELECTED_FILTERS = "PreSelectedFilters"

        /**
         * Both flags default to false and are stored in the arguments Bundle so the fragment can
         * read them in onCreateView and handleBackPress.
         */
        fun newInstance(
                finishOnBack: Boolean = false,
                preSelectedFilters: Boolean = false,
        ): FindStoresScreenFragment = FindStoresScreenFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_FINISH_ON_BACK, finishOnBack)
                putBoolean(ARG_PRE_SELECTED_FILTERS, preSelectedFilters)
            }
        }
    }
}
