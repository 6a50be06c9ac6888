/*
 * Shows the user's saved and visited stores on a Compose screen hosted by a fragment, and turns
 * store events into navigation and snackbars. MyStoresViewModel supplies the two store lists and
 * the loading flag, and handles reordering and saving. StoreEventViewModel takes user actions such
 * as opening store search or clicking a store, and emits them on storeEventFlow. The fragment
 * collects that flow from onViewCreated for as long as the view lives, and it re-syncs opening
 * hours on every resume.
 */
package se.valsanix.handla.stores.mystores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import se.valsanix.handla.MainActivity
import se.valsanix.handla.stores.navigateToFindStores
import se.valsanix.handla.stores.onStoreClicked
import se.valsanix.handla.stores.ui.FavoriteModalBottomSheet
import se.valsanix.handla.stores.ui.StoreEvent
import se.valsanix.handla.stores.ui.StoreEventViewModel

@AndroidEntryPoint
class MyStoresFragment : Hilt_MyStoresFragment() {

    /**
     * Both view models are scoped to this fragment through viewModels(), so they survive
     * configuration changes but are cleared when the fragment is finally removed.
     */
    private val storeEventViewModel: StoreEventViewModel by viewModels()
    private val myStoresViewModel: MyStoresViewModel by viewModels()

    override fun getScreenName(): String = "mina butiker"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view lifecycle is destroyed, so it is released
            // with the view when the fragment goes to the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // remember keeps one interaction source across recompositions, so the pressed
                // state it reports stays continuous.
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                if (isPressed) storeEventViewModel.openFindStores()
                // collectAsState recomposes the content each time the view model emits a new list.
                val localSavedStores by myStoresViewModel.localSavedStoresStateFlow.collectAsState()
                val visitedStores by myStoresViewModel.visitedStoresStateFlow.collectAsState()
                // The bottom sheet supplies onRemoveFavouriteStore, so tapping a store's favourite
                // control goes through the sheet rather than straight to the view model.
                FavoriteModalBottomSheet { onRemoveFavouriteStore ->
                    MyStoresScaffold(
                        topBarComposable = {
                            MyStoresTopBar(
                                onBack = {
                                    MainActivity.getMainActivity(context)?.onBackPressed()
                                },
                                openFindStores = storeEventViewModel::openFindStores
                            )
                        }
                    ) { padding ->
                        MyStoresContent(
                            modifier = padding,
                            isLoading = myStoresViewModel.isLoading.value,
                            onFavorite = { onRemoveFavouriteStore(it) },
                            savedStores = localSavedStores,
                            visitedStores = visitedStores,
                            onMove = myStoresViewModel::onReorder,
                            onDragEnd = myStoresViewModel::saveChanges,
                            onStoreClick = storeEventViewModel::onStoreClicked,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once a view exists, because it uses the view lifecycle scope.
        collectStoreEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first display, so opening hours are
        // refreshed each time the screen is shown again.
        myStoresViewModel.syncOpeningHours()
    }

    private fun collectStoreEvents() {
        // This scope is cancelled in onDestroyView, so events are not handled while there is no
        // view, and a recreated view starts a single new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            storeEventViewModel.storeEventFlow.collect { event ->
                when (event) {
                    // If the fragment is detached, context is null and the navigation is skipped.
                    StoreEvent.FindStores ->
                        context?.let { c -> c.navigateToFindStores() }

                    is StoreEvent.StoreClicked ->
                        this@MyStoresFragment.onStoreClicked(event.store)

                    is StoreEvent.SnackBar.Positive ->
                        MainActivity.getMainActivity(context)?.let { activity ->
                            activity.showPositiveSnackBar(
                                message = getString(event.stringRes, event.stringFormatArg),
                                delayDuration = 500L,
                            )
                        }

                    else -> Unit
                }
            }
        }
    }

    companion object {
        fun newInstance(): MyStoresFragment {
            return MyStoresFragment()
        }

        const val TAG = "MyStoresFragment"
    }
}
