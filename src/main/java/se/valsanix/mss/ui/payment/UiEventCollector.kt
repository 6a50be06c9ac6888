/*
 * Receives one-off UiEvents from a flow and sends each one to a navigation callback, the
 * scaffold's snackbar host or the receipt bottom sheet. Snackbar events suspend emit, so later
 * events wait until that snackbar closes. Sheet moves are launched in scope and do not hold up the
 * flow. Tapping a snackbar action feeds OnContinueClick back to the view model, and any other
 * event type is ignored.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

class UiEventCollector(
    private val onNavigate: (NavRoute) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    private val scaffoldState: ScaffoldState,
    private val viewModel: DiscountsAndBonusesScreenViewModel,
    private val scope: CoroutineScope,
    private val bottomSheetState: BottomSheetScaffoldState,
) : FlowCollector<UiEvent> {
    /**
     * Called by the collecting flow once per event, in emission order.
     */
    override suspend fun emit(event: UiEvent) {
        when (event) {
            is UiEvent.Navigate -> onNavigate(event.route)
            is UiEvent.NavigateBack -> onBackPressed()
            is UiEvent.NavigateToContactStoreStaff -> onNavigateToContactStoreStaff(
                event.staffContact
            )

            is UiEvent.ShowSnackBar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so result is known only then.
                val result = scaffoldState.snackbarHostState.showSnackbar(
                    message = event.message,
                    actionLabel = event.action,
                )
                when (result) {
                    SnackbarResult.Dismissed -> {}

                    // Every snackbar action maps to OnContinueClick, whatever its label.
                    SnackbarResult.ActionPerformed -> {
                        viewModel.onEvent(DiscountsAndBonusesScreenEvent.OnContinueClick)
                    }
                }
            }

            is UiEvent.ShowReceipt -> {
                when (event.shouldHide) {
                    // The launched coroutine builds the sheet helper that matches shouldHide from
                    // bottomSheetState and invokes it with its own scope. Because this runs in a
                    // new coroutine, emit returns before the sheet finishes moving.
                    true -> scope.launch { BottomSheetCollapse(bottomSheetState)(this) }
                    false -> scope.launch { BottomSheetExpand(bottomSheetState)(this) }
                }
            }

            else -> {}
        }
    }
}
