/*
 * Renders a modal bottom sheet in which the user toggles filter chips, clears the selection or
 * closes the sheet with a button whose label is formatted with filteredCount. FilterModal hosts
 * the sheet and wraps the close action so the sheet animates hidden before onDismiss fires.
 * FilterSheetContent stacks the title, the chips and the buttons in a vertical scroll, and
 * FilterLayout flows one FilterButton per filter. Selection lives in the Filter list passed in:
 * this code only reports toggles and clears through callbacks and recounts the selected filters on
 * each recomposition.
 */
package se.valsanix.handla.common.ui.filters

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

import kotlinx.coroutines.launch

import se.valsanix.handla.R
import se.valsanix.handla.accounts.account_v2.PartnerOffersRepository
import se.valsanix.handla.compose.ui.SectionTitle
import se.valsanix.handla.stores.findstores.DualButtonBottom
import se.valsanix.ids.theme.icaColors

/**
 * The default state skips the partially expanded stop, so the sheet moves only between hidden and
 * fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterModal(
    modifier: Modifier = Modifier,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    title: Int,
    filteredCount: Int,
    filters: List<Filter>,
    onDismiss: () -> Unit,
    onClearSelection: () -> Unit,
    onSelectFilter: (Filter) -> Unit,
) {
    // The receiver supplies the surfaceElevatedDefault and backgroundOverlay colours used below.
    with(icaColors.current) {
        // The scope is tied to this composition and runs the hide animation from the content's
        // close button.
        val scope = rememberCoroutineScope()
        // A swipe down or a scrim tap calls onDismiss directly, with no extra hide step.
        ModalBottomSheet(
            modifier = modifier,
            onDismissRequest = onDismiss,
            sheetState = state,
            containerColor = surfaceElevatedDefault,
            scrimColor = backgroundOverlay,
            shape = RoundedCornerShape(
                topEnd = 20.dp,
                topStart = 20.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
            dragHandle = {},
            contentWindowInsets = { WindowInsets.navigationBars },
        ) {
            FilterSheetContent(
                title = title,
                filters = filters,
                onSelectFilter = onSelectFilter,
                filteredCount = filteredCount,
                onClearSelection = onClearSelection,
                onDismiss = {
                    // Animate the sheet away first, then report the dismissal once it is hidden
                    scope.launch { state.hide() }.invokeOnCompletion {
                        // The completion handler runs even if hide() was cancelled, so the check
                        // keeps onDismiss from firing while the sheet is still showing.
                        if (!state.isVisible) {
                            onDismiss()
                        }
                    }
                },
            )
        }
    }
}

@Composable
fun FilterSheetContent(
    title: Int,
    filters: List<Filter>,
    onSelectFilter: (Filter) -> Unit,
    filteredCount: Int,
    onClearSelection: () -> Unit,
    onDismiss: () -> Unit,
) {
    // For example, with three filters of which two are selected this is 2, which is passed to the
    // button row as selectedFilterCount.
    val nbrOfFilterApplied = filters.count { it.isSelected }
    val scrollState = rememberScrollState()
    // The scroll keeps the chips and buttons reachable when there are more filters than fit on the
    // screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(5f)
            .verticalScroll(
                state = scrollState
            ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SectionTitle(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                stringId = title
            )
            FilterLayout(filters = filters, onSelectFilter = onSelectFilter)
            // Leaves a fixed 80dp gap between the chips and the button row.
            Spacer(modifier = Modifier.height(80.dp))

            // The right button uses the wrapped onDismiss from FilterModal, so it animates the
            // sheet closed before the dismissal is reported.
            DualButtonBottom(
                modifier = Modifier.padding(bottom = 12.dp),
                selectedFilterCount = nbrOfFilterApplied,
                buttonText = stringResource(R.string.label_show_offers, filteredCount),
                leftButtonCallBack = { onClearSelection() },
                rightButtonCallBack = { onDismiss() }
            )
        }
    }
}

@Composable
private fun FilterLayout(
    filters: List<Filter>,
    onSelectFilter: (Filter) -> Unit = {}
) {
    // An empty list renders nothing at all, not even the FlowRow's padding.
    if (filters.isEmpty()) return

    // Chips wrap onto new lines with 8dp gaps on both axes and stay left-aligned, including the
    // last line, while Expand makes the row take the full width.
    FlowRow(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Start,
        crossAxisSpacing = 8.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Start,
        mainAxisSpacing = 8.dp,
        lastLineMainAxisAlignment = MainAxisAlignment.Start,
    ) {
        // Each button gets the Filter itself so that a toggle can report which filter changed.
        filters.forEach { filter ->
            FilterButton(
                filter = filter,
                isSelected = filter.isSelected,
                name = filter.name,
                count = filter.count,
                onToggleFilter = onSelectFilter
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PreviewFilters() {
    val filters = PartnerOffersRepository.filters
    // The preview passes a standard sheet state that starts Expanded instead of the modal default,
    // so the content shows at once.
    val sheetState = rememberStandardBottomSheetState(initialValue = SheetValue.Expanded)
    FilterModal(
        modifier = Modifier.padding(bottom = 64.dp),
        state = sheetState,
        title = R.string.label_find_offers,
        filteredCount = 0,
        filters = filters,
        onDismiss = {},
        onClearSelection = {},
        onSelectFilter = {}
    )
}
