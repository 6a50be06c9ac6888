/*
 * Builds the find-stores toolbar by reading shared MutableState values and wrapping them in
 * remembered callbacks for FindStoresToolbar. Opening the filter hides the keyboard through the
 * coroutine scope, marks the filter view active and logs the event. Clearing empties the search
 * term, then calls onBack. Searching goes to performSearch. Choosing a filter updates the view
 * model, then reruns the store search.
 */
package se.valsanix.handla.stores.findstores

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.handla.analytics.logOfferFilterOpen

@Composable
fun FindStoresToolbarContent(
    searchTerm: MutableState<String>,
    isFilterViewActive: MutableState<Boolean>,
    hideKeyboard: MutableState<Boolean>,
    selectedFilters: List<FilterUi>,
    scope: CoroutineScope,
    hideTheKeyboard: () -> Unit,
    onBack: () -> Unit,
    findStoresViewModel: FindStoresViewModel,
    shouldUpdateCamera: MutableState<Boolean>,
    isListViewActive: MutableState<Boolean>,
) {
    val searchText = searchTerm.value
    val isFilterViewInactive = !isFilterViewActive.value
    val hideKeyboardValue = hideKeyboard.value
    val filters = selectedFilters

    // Remembered so recomposition reuses one lambda until scope or hideTheKeyboard changes.
    val onOpenFilter = remember(scope, hideTheKeyboard) {
        {
            // Keyboard hiding runs inside a coroutine, so the filter flag below may be set before
            // it finishes.
            scope.launch { hideTheKeyboard() }
            isFilterViewActive.value = true
            // Track that the filter view was opened
            logOfferFilterOpen()
        }
    }

    val onClear = remember(searchTerm, onBack) {
        {
            searchTerm.value = ""
            onBack()
        }
    }

    val onSearch = remember(searchTerm, findStoresViewModel) {
        { term: String ->
            performSearch(
                searchTerm,
                shouldUpdateCamera,
                isListViewActive,
                findStoresViewModel,
                term,
            )
        }
    }

    val onFilterSelected = remember(findStoresViewModel, searchTerm) {
        { filter: FilterRequest ->
            findStoresViewModel.onFilterSelected(filter, fromToolbar = true)
            // Reads currentFilters after onFilterSelected, so the search sees whatever that call
            // stored, together with the current search text.
            findStoresViewModel.searchStoreLiveData(
                searchTerm.value,
                findStoresViewModel.currentFilters,
            )
        }
    }

    FindStoresToolbar(
        searchText = searchText,
        hideKeyboard = hideKeyboardValue,
        isFilterViewInactive = isFilterViewInactive,
        selectedFilters = filters,
        onOpenFilter = onOpenFilter,
        onClear = onClear,
        onSearch = onSearch,
        onFilterSelected = onFilterSelected,
    )
}
