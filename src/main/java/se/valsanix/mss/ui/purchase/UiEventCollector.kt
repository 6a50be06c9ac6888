/*
 * Acts as a flow collector that turns UiEvents into navigation callbacks, so a UiEvent flow can be
 * collected straight into it.
 */
package se.valsanix.mss.ui.purchase

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

internal class UiEventCollector(
    private val onNavigate: (NavRoute) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onNavigateToReceipt: (List<String>) -> Unit
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        // Navigate passes on its route, NavigateToReceipt its receipt list, and NavigateBack
        // nothing. Any other event is dropped.
        when (value) {
            is UiEvent.Navigate -> {
                onNavigate(value.route)
            }
            is UiEvent.NavigateBack -> {
                onBackPressed()
            }
            is UiEvent.NavigateToReceipt -> onNavigateToReceipt(value.receipt)
            else -> Unit
        }
    }
}
