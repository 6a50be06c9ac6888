/*
 * A Jetpack Compose screen for finding stores, built around FindStoresScreen. That composable
 * creates the shared MutableState flags and feeds the view model's store results, filters and
 * location into child composables. On first composition it loads filters and runs a search. Later
 * search text and filter changes go back through FindStoresViewModel.searchStoreLiveData, and new
 * results arrive through stores(). The screen shows either the full-screen FilterScreen or the
 * map/list content inside a favourite bottom sheet. StoreMapView, StoreInfoCard and StoreListView
 * render the stores, and the remaining composables are thin wrappers and previews.
 */
package se.valsanix.handla.stores.findstores

import android.location.Location
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.launch
import se.valsanix.handla.DataWrapper
import se.valsanix.handla.NetworkError
import se.valsanix.handla.R
import se.valsanix.handla.analytics.logOfferFilterClose
import se.valsanix.handla.analytics.logOfferFilterReset
import se.valsanix.handla.analytics.logOfferFilterShowAll
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ui.HyperLink
import se.valsanix.handla.compose.ui.ToolBarWithBackAndSearchBoxFilter
import se.valsanix.handla.compose.ui.clickableModifier
import se.valsanix.handla.location.LocationPermissionDialog
import se.valsanix.handla.location.LocationViewModel
import se.valsanix.handla.stores.findstores.map.StoreClusterItem
import se.valsanix.handla.stores.findstores.map.getLocationBasedUpdate
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.models.getPrefilledDebugStore
import se.valsanix.handla.stores.ui.FavoriteModalBottomSheet
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.StoreListItem
import se.valsanix.handla.stores.utils.Distance

/**
 * Entry composable. It owns the flags that say which view is visible (filters, map, list), the
 * search term and the focus state, and passes them down as MutableState so children can change
 * them directly. Its only exit from the screen is onBack, reached through the back handler or the
 * content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FindStoresScreen(
    preSelectedFilters: List<PreSelectedFilter>,
    onBack: () -> Unit,
    storeEventViewModel: StoreEventViewModel = hiltViewModel(),
    findStoresViewModel: FindStoresViewModel = hiltViewModel(),
    locationViewModel: LocationViewModel = hiltViewModel()
) {
    // A null wrapper, or one without data, is treated as an empty list, so hasStores is false
    // until a result with stores arrives.
    val storesResult: DataWrapper<List<DB.Store>>? by findStoresViewModel.stores()
    val error = storesResult?.error
    val coroutineScope = rememberCoroutineScope()
    val stores = storesResult?.data ?: emptyList()
    val hasStores = stores.isNotEmpty()
    // This starts as true but is recomputed on every recomposition further down, so the initial
    // value only matters before that assignment runs.
    val emptyState = remember { mutableStateOf(true) }
    val focusCleared = remember { mutableStateOf(false) }
    val listView = remember { mutableStateOf(false) }
    val mapView = remember { mutableStateOf(true) }
    val popIn by findStoresViewModel.storePopUpInfoReporter.observeAsState()
    val hideFavorite = remember { mutableStateOf(true) }
    val showFilters = remember { mutableStateOf(false) }
    val storesFilters = findStoresViewModel.storesFilters
    // Saveable, so the typed term survives configuration changes, unlike the plain remember flags
    // around it.
    val searchTerm = rememberSaveable { mutableStateOf("") }
    // Flattens the checked filters of every filter group into one list. For example, groups with
    // one and two checked filters give three entries.
    val currentlySelectedFilters =
        storesFilters.map { it.filters.filter { filter -> filter.isChecked } }.flatten()
    // Read through .value during composition, so changes to the loading flag trigger recomposition
    // of this screen.
    val isLoadingAllStores =
        findStoresViewModel.isLoadingAllStores.value
    val manager = LocalFocusManager.current
    val currentLocation = locationViewModel.locationStateFlow.collectAsState()

    // The constant key makes this run once each time the screen enters composition, not on every
    // recomposition. Filters are fetched before the search so the pre-selected names are applied
    // first.
    LaunchedEffect(true) {
        val currentPreSelectedFilters = preSelectedFilters.map { it.name }
        findStoresViewModel.fetchStoresFilters(currentPreSelectedFilters)
        // Pre-selected filters from the caller take precedence, using the services of each one.
        // With none given, the selection already held in the view model is reused.
        val services =
            if (preSelectedFilters.isNotEmpty()) preSelectedFilters.map { it.services } else findStoresViewModel.getCurrentlySelectedFilters()
        val currentSearch = findStoresViewModel.getCurrentSearchTerm()
        // The view model's search term is restored only when it is non-blank, so a term already in
        // the saveable state is not wiped by an empty one. The search itself runs either way.
        if (currentSearch.isNotBlank()) {
            searchTerm.value = currentSearch
        }
        findStoresViewModel.searchStoreLiveData(currentSearch, services)
    }

    // skipPartiallyExpanded means the sheet is either hidden or fully expanded, with no half
    // state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Back handling below is enabled only while the sheet's current value is Hidden, so while the
    // sheet is showing, back presses go to other handlers.
    val filterIsOpen = sheetState.currentValue == SheetValue.Hidden
    // Back closes the filters first, then returns to the map, then leaves the screen
    BackHandler(
        enabled = filterIsOpen
    ) {
        if (showFilters.value) {
            showFilters.value = false
        } else if (!mapView.value) {
            mapView.value = true
        } else {
            onBack()
        }
    }

    // Sets focusCleared before asking the focus manager to clear focus, so the state flag is
    // updated no matter what the manager does.
    val clearFocus = {
        focusCleared.value = true
        manager.clearFocus()
    }

    // True only when no search text is entered and no filter is checked. Searching "" with one
    // checked filter gives false.
    emptyState.value = searchTerm.value.isEmpty() && currentlySelectedFilters.isEmpty()

    // Show the filter screen if it's open
    if (showFilters.value) {
        // Passed so the filter screen can show how many stores the current selection yields.
        val storeCount = stores.size
        // While filters are shown, the map, the list and the bottom sheet are not composed at all,
        // so their remembered state inside those composables is dropped.
        FilterScreen(
            filters = storesFilters,
            storeCount = storeCount,
            onBack = { isClosed ->
                if (isClosed) {
                    findStoresViewModel.clearCurrentFilters(searchTerm.value)
                    logOfferFilterClose()
                } else {
                    logOfferFilterShowAll(findStoresViewModel.getCurrentStoresSearchResultCount().toString())
                }
                coroutineScope.launch {
                    // Hiding is done from the coroutine scope rather than inline, so the state
                    // change happens outside the callback's own call.
                    showFilters.value = false
                }
            },
            onFilterSelected = { filter ->
                findStoresViewModel.onFilterSelected(filter, "modal", true)
                findStoresViewModel.searchStoreLiveData(
                    searchTerm.value,
                    findStoresViewModel.getCurrentFilters(),
                )
            },
            onAllFiltersCleared = {
                findStoresViewModel.clearCurrentFilters(searchTerm.value)
                logOfferFilterReset()
            },
        )
    } else {
        // The sheet's content lambda supplies the favourite handler as it, which is forwarded as
        // onFavorite.
        FavoriteModalBottomSheet(
            state = sheetState,
            content = {
                FindStoresScreenContent(
                    searchTerm = searchTerm,
                    showFilters = showFilters,
                    focusCleared = focusCleared,
                    currentlySelectedFilters = currentlySelectedFilters,
                    coroutineScope = coroutineScope,
                    clearFocus = clearFocus,
                    onBack = onBack,
                    findStoresViewModel = findStoresViewModel,
                    hideFavorite = hideFavorite,
                    mapView = mapView,
                    stores = stores,
                    hasStores = hasStores,
                    listView = listView,
                    isLoadingAllStores = isLoadingAllStores,
                    error = error,
                    storeEventViewModel = storeEventViewModel,
                    emptyState = emptyState,
                    currentLocation = currentLocation,
                    popIn = popIn,
                    onFavorite = it,
                )
            }
        )
    }
}

/**
 * Shared search action. It stores the text, marks focus as cleared and runs the view model search
 * with the current filters, tagged with the active view's name.
 */
internal fun performSearch(
    searchTerm: MutableState<String>,
    focusCleared: MutableState<Boolean>,
    listView: MutableState<Boolean>,
    findStoresViewModel: FindStoresViewModel,
    text: String,
) {
    searchTerm.value = text
    focusCleared.value = true
    // The tag depends only on listView: when the list is showing, "listvy" is sent, otherwise
    // "kartvy".
    val viewName = if (listView.value) "listvy" else "kartvy"

    findStoresViewModel.searchStoreLiveData(
        text,
        findStoresViewModel.getCurrentFilters(),
        viewName,
    )
}

/**
 * Map composable. The camera state lives here, and each camera move is reported back through
 * camPosCallback, so the caller can keep lastCameraPosition and restore it on the next
 * composition.
 */
@Composable
fun StoreMapView(
    locationViewModel: LocationViewModel = hiltViewModel(),
    stores: List<StoreClusterItem>,
    hasStores: Boolean,
    pop: DB.Store?,
    mapReady: Boolean,
    lastCameraPosition: CameraPosition,
    onPopUpClose: () -> Unit,
    onMapClicked: () -> Unit,
    onStoreClick: (DB.Store) -> Unit,
    camPosCallback: (CameraPosition) -> Unit,
    storeClickCallback: (DB.Store) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val cameraPositionState = rememberCameraPositionState()
    // Starts as true and is handed to StoreMapContent, which may change it. It is not tied to pop.
    val showPopUp = remember { mutableStateOf(true) }
    val mapLoaded = remember { mutableStateOf(false) }
    val currentLocation = locationViewModel.locationStateFlow.collectAsState()
    val locationEnabled = locationViewModel.locationServicesEnabledStateFlow.collectAsState()
    val locationPermission = locationViewModel.locationPermissionsStateFlow.collectAsState()

    // Keyed on the permission value, so the initial camera move reruns when the permission is
    // granted or revoked. With no known location the camera is left unmoved and nothing is
    // reported.
    LaunchedEffect(
        locationPermission.value
    ) {
        val location = currentLocation.value
        if (location != null) {
            // getLocationBasedUpdate receives both the user's location and the last saved
            // position, and move applies the result instantly without animation before the new
            // position is reported.
            cameraPositionState.move(getLocationBasedUpdate(location, lastCameraPosition))
            camPosCallback(cameraPositionState.position)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = MapProperties(
                isMyLocationEnabled = locationEnabled.value == true && locationPermission.value
            ),
            onMapLoaded = { mapLoaded.value = true },
        ) {
            StoreMapContent(
                stores = stores,
                onMapClicked = onMapClicked,
                onClickStore = storeClickCallback,
                mapReady = mapReady,
                currentLocation = currentLocation,
                hasStores = hasStores,
                configuration = configuration,
                cameraPos = lastCameraPosition,
                cameraPositionState = cameraPositionState,
                onCameraRest = camPosCallback,
                showPopUp = showPopUp,
            )
        }

        // Remembered per StoreMapView composition. The button sets it to true and
        // LocationPermissionDialog receives the same state object.
        val showPermissionDialog = remember { mutableStateOf(false) }

        LocationPermissionDialog(
            showPermissionDialog = showPermissionDialog,
            locationPermissionRationaleStringRes = R.string.find_stores_map_location_permission_rationale_text
        )

        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
        ) {
            // Centres the map on the user's location, or asks for the location permission
            IconButton(
                onClick = {
                    val location = currentLocation.value
                    if (location != null) {
                        val latitude = location.latitude
                        val longitude = location.longitude
                        // animate is a suspend call, so it runs in the composition's scope, and
                        // the callback fires only after the animation finishes, with the final
                        // position.
                        coroutineScope.launch {
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
                            )
                            camPosCallback(cameraPositionState.position)
                        }
                    } else {
                        // With no known location, the click asks for the permission instead of
                        // moving the map.
                        showPermissionDialog.value = true
                    }
                }
            ) {
                // The icon reflects only the permission flag, not whether a location fix exists.
                val iconRes = if (locationPermission.value) {
                    R.drawable.ic_location_center_here
                } else {
                    R.drawable.ic_location_center_here_disabled
                }

                Image(painter = painterResource(iconRes), contentDescription = "Filter")
            }
        }

        // The card appears only when a store is popped up. Closing it is left to onPopUpClose,
        // which is expected to clear pop.
        pop?.let { store ->
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp)
            ) {
                StoreInfoCard(
                    store = store,
                    currentLocation = currentLocation.value,
                    onClose = onPopUpClose,
                    onStoreClick = onStoreClick,
                )
            }
        }
    }
}

/**
 * Card for one store, showing its name, address, today's hours and distance. Tapping the text area
 * opens the store and the cross calls onClose.
 */
@Composable
fun StoreInfoCard(
    store: DB.Store,
    currentLocation: Location?,
    onClose: () -> Unit,
    onStoreClick: (DB.Store) -> Unit,
) {
    // When the distance text comes back blank, the fixed fallback label is shown instead.
    val distance = Distance.getDistanceText(store, currentLocation).run {
        ifBlank { "Okänd sträcka" }
    }

    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) lets the text column take the remaining width, so the close button keeps
            // its own size at the end of the row.
            Column(
                modifier = Modifier.clickableModifier(bounded = true) {
                    onStoreClick(store)
                }.weight(1f)
                    .padding(top = 16.dp)
            ) {
                // The name is drawn as a hyperlink, but the tap is handled by the surrounding
                // column's clickable modifier.
                HyperLink(title = store.storeName)
                // Street and city are joined with ", " as given, with no check for blank parts.
                Text(
                    text = store.street + ", " + store.city,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Colors.icaGreySpecialDark,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = 24.sp,
                )

                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Row(
                        modifier = Modifier.padding(0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clock_small),
                            contentDescription = "Open",
                            modifier = Modifier.size(20.dp),
                            tint = Colors.icaGreySpecialDark,
                        )
                        Text(
                            text = store.openHoursToday,
                            color = Colors.icaGreySpecialDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = ComposableFonts.icaTextFamily,
                            lineHeight = 24.sp,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Center,
                        )
                    }

                    Row(
                        modifier = Modifier.padding(0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_location),
                            contentDescription = "Info",
                            modifier = Modifier.size(20.dp),
                            tint = Colors.icaGreySpecialDark,
                        )
                        Text(
                            text = distance,
                            color = Colors.icaGreySpecialDark,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = ComposableFonts.icaTextFamily,
                            lineHeight = 24.sp,
                            letterSpacing = 0.2.sp,
                            textAlign = TextAlign.Start,
                        )
                    }
                }
            }

            IconButton(
                onClick = onClose,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cross_close_sheet),
                    contentDescription = "Close",
                )
            }
        }
    }
}

/**
 * List version of the results inside a card. Any error is shown as a row above the stores instead
 * of replacing them.
 */
@Composable
internal fun StoreListView(
    error: NetworkError?,
    location: Location?,
    stores: List<DB.Store>,
    showStoreId: Boolean = false,
    onFavorite: (DB.Store) -> Unit,
    openStoreCallback: (DB.Store) -> Unit)
{
    Card(
        modifier = Modifier
            .defaultMinSize(minWidth = 96.dp)
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 6.dp
            ),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = colorResource(R.color.ica_white),
        elevation = 1.dp,
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(bottom = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The error row is added in addition to the stores, so stale results stay visible
            // under it.
            if (error != null) {
                item { RenderErrorView() }
            }
            // Items are built by index, and each row's favourite flag comes from the store itself,
            // so toggling a favourite shows only after the list is updated.
            items(stores.size){ index ->
                StoreListItem(
                    store = stores[index],
                    location = location,
                    isFavourite = stores[index].favorite,
                    showDebugInfo = showStoreId,
                    onFavorite = onFavorite,
                    openStoreCallback = openStoreCallback
                )
            }
        }
    }
}

/**
 * Thin wrapper over the shared toolbar. showSearchBox is passed on as the search-focused flag and
 * filtersEnabled as filter-button visibility.
 */
@Composable
fun FindStoresToolbar(
    restoredSearchTerm: String,
    filtersEnabled: Boolean,
    showSearchBox: Boolean,
    filters: List<FilterUi>,
    openFilterCallback: () -> Unit,
    onBack: () -> Unit,
    onTextChanged: (String) -> Unit,
    onFilterDeselected: (FilterRequest) -> Unit,
) {
    ToolBarWithBackAndSearchBoxFilter(
        filters = filters,
        restoredSearchTerm = restoredSearchTerm,
        isSearchFocused = showSearchBox,
        isFilterVisible = filtersEnabled,
        openFilterCallback = openFilterCallback,
        onBack = onBack,
        onTextChanged = onTextChanged,
        onFilterDeselected = onFilterDeselected,
    )
}

/**
 * A padded card with no content.
 */
@Composable
fun EmptyStateNoStores() {
    Card(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp),
        shape = RoundedCornerShape(4.dp),
    ) {}
}

@Preview
@Composable
fun RenderEmptyStateNoStoresPV() {
    EmptyStateNoStores()
}

/**
 * Preview of the info card for a prefilled debug store with a null location and no-op callbacks.
 */
@Preview
@Composable
fun RenderStorePopUp() {
    val s = getPrefilledDebugStore("ICA Maxi", "01")

    StoreInfoCard(s, null, {}, {})
}
