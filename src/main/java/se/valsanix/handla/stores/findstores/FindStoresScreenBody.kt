/*
 * Draws the body of the find-stores screen: a header showing the store count and two toggles, then
 * either a store list or a store map. All screen state comes in through the constructor as State
 * or MutableState holders and callbacks. The class only reads these holders and flips them, and
 * recomposition then picks the branch to show. Map camera position and popup requests go through
 * FindStoresViewModel, so the saved camera position is handed back to the map each time it is
 * shown again after a switch to the list.
 */
package se.valsanix.handla.stores.findstores

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import se.valsanix.handla.NetworkError
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.findstores.map.StoreClusterItem
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.Header
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.handla.stores.ui.StoreEventViewModel

/**
 * The class implements a composable function of PaddingValues, so an instance can be passed
 * wherever content taking the surrounding scaffold's inner padding is expected.
 */
class FindStoresScreenBody(
    private val stores: List<DB.Store>,
    private val isOpenNowEnabled: Boolean,
    private val isOpenNowActive: MutableState<Boolean>,
    private val isListViewActive: MutableState<Boolean>,
    private val findStoresViewModel: FindStoresViewModel,
    private val isLoadingAllStores: Boolean,
    private val error: NetworkError,
    private val onFavorite: (DB.Store) -> OnFavoriteState,
    private val hideTheKeyboard: () -> Unit,
    private val storeEventViewModel: StoreEventViewModel,
    private val defaultZoom: MutableState<Boolean>,
    private val shouldUpdateCamera: MutableState<Boolean>,
    private val location: State<Location?>,
    private val storePopUpInfoReporter: State<DB.Store?>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Padding comes before background in the modifier chain, so the window background fills
        // only the area inside the padding.
        Column(
            Modifier
                .padding(padding)
                .background(Colors.windowBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(4.dp))

            // The count is stores.size of the list as passed in, so it tracks whatever the caller
            // supplies, including an empty list while loading.
            val headerText = stringResource(R.string.header_number_of_stores, stores.size)
            // The open-now callback flips the state first and then filters with the new value, so
            // the view model always receives the state now shown. Clearing shouldUpdateCamera
            // afterwards passes false to the map's shouldUpdateCamera after a filter change.
            Header(
                modifier = Modifier.padding(top = 16.dp, bottom = 12.dp, start = 12.dp, end = 0.dp),
                headerText = headerText,
                null,
                isOpenNowFilterEnabled = isOpenNowEnabled,
                isOpenNowActive = isOpenNowActive.value,
                isListViewActive = isListViewActive.value,
                iconOpenNowCallback = { _ ->
                    isOpenNowActive.value = !isOpenNowActive.value
                    findStoresViewModel.filterOnCurrentlyOpen(isOpenNowActive.value)
                    shouldUpdateCamera.value = false
                },
                iconListToggleCallback = {
                    isListViewActive.value = !isListViewActive.value
                }
            )

            // Add/remove list or map
            if (isListViewActive.value) {
                // The spinner is drawn in addition to the list branch below, not instead of it:
                // with isLoadingAllStores true and no stores, the check below is false, so an
                // empty StoreListView follows the spinner.
                if (isLoadingAllStores) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 36.dp),
                        contentAlignment = Alignment.TopCenter) {
                        CircularProgressIndicator(color = colorResource(R.color.ica_red))
                    }
                }
                // The empty-state view appears only when loading has finished and the list is
                // still empty.
                if (stores.isEmpty() && !isLoadingAllStores) {
                    EmptyStateNoStores()
                } else {
                    // Store rows get the caller's network error and the current location, which
                    // may be null.
                    StoreListView(
                        error,
                        location.value,
                        stores,
                        findStoresViewModel.shouldShowStoreId,
                        { store ->
                            when(onFavorite(store)) {
                                // The keyboard is hidden when a favorite is added or the favorites
                                // limit is hit. Removing a favorite leaves it as it is.
                                OnFavoriteState.AddFavorite, OnFavoriteState.TooManyFavorites -> {
                                    hideTheKeyboard()
                                }
                                OnFavoriteState.RemoveFavorite -> {
                                    //no-op
                                }
                            }
                        },
                        storeEventCallback = storeEventViewModel::onStoreEvent,
                    )
                }
            }

            //Map shown when list is not active
            if (!isListViewActive.value) {
                // Each store becomes one cluster item positioned at its latitude and longitude,
                // with an empty type description. The list is rebuilt on every recomposition of
                // this branch. Tapping a marker hides the keyboard and asks the view model for
                // that store's popup, and hiding the popup requests null. Every camera move is
                // saved back to lastCameraPosition.
                val items = stores.map { store ->
                    StoreClusterItem(
                        store = store,
                        coordinates = LatLng(
                            store.latitude,
                            store.longitude
                        ),
                        storeTitle = store.storeName,
                        storeTypeDesc = "",
                        profileId = store.profileId
                    )
                }

                //Map
                StoreMapView(
                    items = items,
                    defaultZoom = defaultZoom.value,
                    storePopUpInfo = storePopUpInfoReporter.value,
                    shouldUpdateCamera = shouldUpdateCamera.value,
                    cameraPositionState = findStoresViewModel.lastCameraPosition, //Saved camera position
                    storePopUpInfoHideCallback = {
                        findStoresViewModel.storeInfoPopUpRequest(null)
                    },
                    mapCallback = hideTheKeyboard,
                    cameraPositionCallback = { //Save camera position
                        findStoresViewModel.lastCameraPosition = it
                    },
                    iconCallback = { store -> //On tap on markers
                        hideTheKeyboard()
                        findStoresViewModel.storeInfoPopUpRequest(store)
                    },
                    storeEventCallback = storeEventViewModel::onStoreEvent
                )
            }
        }
    }
}
