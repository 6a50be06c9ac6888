/*
 * Draws the find-stores screen in Compose and turns user input into calls on FindStoresViewModel
 * and StoreEventViewModel. The parent passes its state in as MutableState values, and this code
 * writes to them directly. mapView and listView are kept opposite. The view model's popup reporter
 * and last camera position are written back from the map. StoreMapContent keeps one cluster
 * manager for the life of its composition, refills it whenever the store list changes, and fits
 * the camera once the map is ready. toClusterItem turns each DB.Store into a map item.
 */
package se.valsanix.handla.stores.findstores

import android.content.res.Configuration
import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MapEffect
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.NetworkError
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOfferFilterOpen
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.location.LocationProvider
import se.valsanix.handla.stores.findstores.map.LATITUDE
import se.valsanix.handla.stores.findstores.map.LONGITUDE
import se.valsanix.handla.stores.findstores.map.MapHelper
import se.valsanix.handla.stores.findstores.map.StoreClusterItem
import se.valsanix.handla.stores.findstores.map.initClusterManager
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.Header
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.handla.stores.ui.StoreEventViewModel

/**
 * The body of the find-stores screen: the search toolbar with the selected filters, a header with
 * the number of stores found and the map/list switch, then either the store list or the map with
 * the stores as markers and the tapped store's info card.
 */
@Suppress("LongParameterList")
@Composable
internal fun FindStoresScreenContent(
    searchTerm: MutableState<String>,
    showFilters: MutableState<Boolean>,
    focusCleared: MutableState<Boolean>,
    currentlySelectedFilters: List<FilterUi>,
    coroutineScope: CoroutineScope,
    clearFocus: () -> Unit,
    onBack: () -> Unit,
    findStoresViewModel: FindStoresViewModel,
    hideFavorite: MutableState<Boolean>,
    mapView: MutableState<Boolean>,
    stores: List<DB.Store>,
    hasStores: Boolean,
    listView: MutableState<Boolean>,
    isLoadingAllStores: Boolean,
    error: NetworkError?,
    storeEventViewModel: StoreEventViewModel,
    emptyState: MutableState<Boolean>,
    currentLocation: State<Location?>,
    popIn: DB.Store?,
    onFavorite: (DB.Store) -> OnFavoriteState,
) {
    // Held with remember, so it goes back to false whenever this content leaves and re-enters
    // composition. filterCallback keeps it in step with filterOnCurrentlyOpen on the view model.
    val openNow = remember { mutableStateOf(false) }
    // filtersEnabled is the inverse of showFilters, so the toolbar's filter button is off while
    // the filters are shown. Deselecting a toolbar chip updates the filter and then reruns the
    // search with the current term and the view model's current filters.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            FindStoresToolbar(
                restoredSearchTerm = searchTerm.value,
                filtersEnabled = !showFilters.value,
                showSearchBox = true,
                filters = currentlySelectedFilters,
                openFilterCallback = {
                    clearFocus()
                    showFilters.value = true
                    logOfferFilterOpen()
                },
                onBack = onBack,
                onTextChanged = { text ->
                    performSearch(searchTerm, focusCleared, listView, findStoresViewModel, text)
                },
                onFilterDeselected = { filter ->
                    findStoresViewModel.onFilterSelected(filter, "toolbar", true)
                    findStoresViewModel.searchStoreLiveData(searchTerm.value, findStoresViewModel.getCurrentFilters())
                },
            )
        },
        backgroundColor = Colors.windowBackground,
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The title count is stores.size; for example, 12 stores fill the header string with
            // 12. The open-now switch is enabled only when hasStores is true. A view toggle flips
            // mapView and then sets listView to the new opposite, so exactly one of the two is
            // true afterwards.
            Header(
                modifier = Modifier.padding(start = 12.dp, top = 16.dp, bottom = 12.dp),
                title = stringResource(R.string.header_number_of_stores, stores.size),
                subtitle = null,
                openNow = openNow.value,
                filterEnabled = hasStores,
                isMapView = mapView.value,
                filterCallback = { enable ->
                    openNow.value = enable
                    findStoresViewModel.filterOnCurrentlyOpen(enable)
                },
                toggleViewCallback = {
                    clearFocus()
                    mapView.value = !mapView.value
                    listView.value = !mapView.value
                },
            )
            // While isLoadingAllStores is true, the else branch below always runs as well. The
            // spinner box and StoreListView are then composed together.
            if (!mapView.value) {
                if (isLoadingAllStores) {
                    Box(Modifier.fillMaxSize().padding(top = 36.dp), contentAlignment = Alignment.TopCenter) {
                        CircularProgressIndicator(color = colorResource(R.color.ica_red))
                    }
                }
                // Before any search or filter there is nothing to list yet.
                if (!hasStores && !isLoadingAllStores) {
                    // With no stores and no load running, EmptyStateNoStores appears only while
                    // emptyState is false. When emptyState is true, nothing is drawn below the
                    // header.
                    if (!emptyState.value) EmptyStateNoStores()
                } else {
                    StoreListView(
                        error = error,
                        location = currentLocation.value,
                        stores = stores,
                        onFavorite = { store -> onFavorite(store) },
                        openStoreCallback = storeEventViewModel::onStoreClicked,
                    )
                }
            } else {
                // The camera starts from the view model's saved position, or from
                // LATITUDE/LONGITUDE at LocationProvider.DEFAULT_ZOOM if none is saved yet.
                // camPosCallback stores each new position back, so switching from the list to the
                // map again starts where the camera was left. Closing the popup clears
                // storePopUpInfoReporter to null.
                StoreMapView(
                    stores = stores.map { it.toClusterItem() },
                    hasStores = hasStores,
                    pop = popIn,
                    mapReady = !isLoadingAllStores,
                    lastCameraPosition = findStoresViewModel.lastCameraPosition
                        ?: CameraPosition.fromLatLngZoom(LatLng(LATITUDE, LONGITUDE), LocationProvider.DEFAULT_ZOOM),
                    onPopUpClose = { findStoresViewModel.storePopUpInfoReporter.value = null },
                    onMapClicked = clearFocus,
                    onStoreClick = storeEventViewModel::onStoreClicked,
                    camPosCallback = { findStoresViewModel.lastCameraPosition = it },
                    storeClickCallback = findStoresViewModel::storeInfoPopUpRequest,
                )
            }
        }
    }
}

/**
 * Builds one map item from a store row: the position comes from its latitude and longitude and the
 * title from its name. The snippet is "street, city"; for example, street Main Street 4 and city
 * Lund give "Main Street 4, Lund".
 */
private fun DB.Store.toClusterItem() = StoreClusterItem(
    store = this,
    storePosition = LatLng(latitude, longitude),
    storeTitle = storeName,
    profileId = profileId,
    storeSnippet = "$street, $city",
)

/**
 * The stores on the map: a cluster manager holds them as markers (a tap on one reports its store,
 * a tap on the map clears the selection), and once the map is ready the camera is fitted to them.
 */
@Suppress("LongParameterList")
@Composable
internal fun StoreMapContent(
    stores: List<StoreClusterItem>,
    onMapClicked: () -> Unit,
    onClickStore: (DB.Store) -> Unit,
    mapReady: Boolean,
    currentLocation: State<Location?>,
    hasStores: Boolean,
    configuration: Configuration,
    cameraPos: CameraPosition,
    cameraPositionState: CameraPositionState,
    onCameraRest: (CameraPosition) -> Unit,
    showPopUp: MutableState<Boolean>,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    // Remembered so the same manager survives recompositions; it is null only until the first
    // MapEffect run creates it.
    var clusterManager by remember { mutableStateOf<ClusterManager<StoreClusterItem>?>(null) }
    // Reruns whenever stores changes. The first run builds the manager with a callback that sets
    // showPopUp to whether a store was passed and forwards only non-null stores. A null store
    // hides the popup without calling onClickStore.
    MapEffect(stores) { map ->
        val manager = clusterManager ?: initClusterManager(context, map, onMapClicked) { store ->
            showPopUp.value = store != null
            store?.let(onClickStore)
        }.also { clusterManager = it }
        // Set again on every run, replacing the previous listener. Returning true tells the
        // cluster manager that the tap was handled.
        manager.setOnClusterItemClickListener { item ->
            showPopUp.value = true
            onClickStore(item.store)
            true
        }
        // Clearing before adding makes the markers follow the list exactly. A list filtered from
        // 40 stores down to 3 leaves 3 markers, and cluster() then regroups them.
        manager.clearItems()
        manager.addItems(stores)
        manager.cluster()
    }
    // Keyed on stores and mapReady, so the camera is refit only when the list changes or the map
    // becomes ready. hasStores is read but is not a key, so a change to it alone does not rerun
    // the effect.
    LaunchedEffect(stores, mapReady) {
        if (mapReady && hasStores) {
            // currentLocation.value is read when the effect launches, so a later location update
            // on its own does not move the camera.
            MapHelper.updateCameraPosition(
                density = density,
                defaultZoom = false,
                configuration = configuration,
                stores = stores,
                location = currentLocation.value,
                lastCameraPosition = cameraPos,
                cameraPositionState = cameraPositionState,
                camPosCallback = onCameraRest,
            )
        }
    }
}

/** The row above the store list when the last search failed. */
@Composable
internal fun RenderErrorView() {
    // Takes no arguments, so it always shows the general error string as one full-width, centred
    // line with 16 dp padding.
    Text(
        text = stringResource(R.string.general_error_text),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = colorResource(R.color.ica_red),
        textAlign = TextAlign.Center,
    )
}
