package se.valsanix.mss.ui.purchase

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

/**
 * Collector for UI events that forwards navigation events to the given callbacks.
 */
class UiEventCollector(
    private val onNavigate: (NavRoute) -> Unit,
    private val onNavigateUp: () -> Unit,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        // Only the two navigation events reach the callbacks; every other UiEvent is ignored.
        when (value) {
            is UiEvent.Navigate -> {
                onNavigate(value.route)
            }

            UiEvent.NavigateBack -> {
                onNavigateUp()
            }

            else -> {}
        }
    }
}
