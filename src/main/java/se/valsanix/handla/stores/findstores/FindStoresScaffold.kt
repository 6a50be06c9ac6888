/*
 * Lays out the find-stores screen as a full-size Scaffold with the window background colour, a
 * FindStoresTopBar in the top slot and a FindStoresBody as content. The class is itself a
 * composable function of onFavorite, so callers construct it with the screen's state and then
 * invoke it. Several MutableState objects, the view model, the camera flag and hideTheKeyboard go
 * to both the top bar and the body. Both halves therefore work on the same state instances rather
 * than on copies of their values.
 */
package se.valsanix.handla.stores.findstores

import android.location.Location
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import se.valsanix.handla.NetworkError
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.stores.models.DB
import se.valsanix.handla.stores.ui.OnFavoriteState
import se.valsanix.handla.stores.ui.StoreEventViewModel

/**
 * Plain values such as stores, isLoadingAllStores and error are fixed for the life of an instance,
 * so a changed value needs a new instance. The State fields instead pass on holders whose contents
 * can change.
 */
internal class FindStoresScaffold(
    private val searchTerm: MutableState<String>,
    private val isFilterViewActive: MutableState<Boolean>,
    private val hideKeyboard: MutableState<Boolean>,
    private val selectedFilters: List<FilterUi>,
    private val scope: CoroutineScope,
    private val hideTheKeyboard: () -> Unit,
    private val onBack: () -> Unit,
    private val findStoresViewModel: FindStoresViewModel,
    private val shouldUpdateCamera: MutableState<Boolean>,
    private val isListViewActive: MutableState<Boolean>,
    private val stores: List<DB.Store>,
    private val isOpenNowEnabled: Boolean,
    private val isOpenNowActive: MutableState<Boolean>,
    private val isLoadingAllStores: Boolean,
    private val error: NetworkError,
    private val storeEventViewModel: StoreEventViewModel,
    private val defaultZoom: MutableState<Boolean>,
    private val location: State<Location?>,
    private val storePopUpInfoReporter: State<DB.Store?>,
) : @Composable (onFavorite: (DB.Store) -> OnFavoriteState) -> Unit {
    @Composable
    override fun invoke(onFavorite: (DB.Store) -> OnFavoriteState) {
        // FindStoresTopBar and FindStoresBody are built anew on each run of invoke and passed as
        // slot values, so Scaffold is what calls them. onFavorite reaches only the body.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar =
                FindStoresTopBar(
                    searchTerm = searchTerm,
                    isFilterViewActive = isFilterViewActive,
                    hideKeyboard = hideKeyboard,
                    selectedFilters = selectedFilters,
                    scope = scope,
                    hideTheKeyboard = hideTheKeyboard,
                    onBack = onBack,
                    findStoresViewModel = findStoresViewModel,
                    shouldUpdateCamera = shouldUpdateCamera,
                    isListViewActive = isListViewActive,
                ),
            backgroundColor = Colors.windowBackground,
            content =
                FindStoresBody(
                    stores = stores,
                    isOpenNowEnabled = isOpenNowEnabled,
                    isOpenNowActive = isOpenNowActive,
                    isListViewActive = isListViewActive,
                    findStoresViewModel = findStoresViewModel,
                    isLoadingAllStores = isLoadingAllStores,
                    error = error,
                    onFavorite = onFavorite,
                    hideTheKeyboard = hideTheKeyboard,
                    storeEventViewModel = storeEventViewModel,
                    defaultZoom = defaultZoom,
                    shouldUpdateCamera = shouldUpdateCamera,
                    location = location,
                    storePopUpInfoReporter = storePopUpInfoReporter,
                ),
        )
    }
}
