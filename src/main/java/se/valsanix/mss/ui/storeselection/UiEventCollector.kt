/*
 * Turns UI events from a flow into navigation callbacks by serving as the collector given to a
 * flow's collect. Each of four event kinds calls its matching callback with that event's payload.
 * Every other event is ignored.
 */
package se.valsanix.mss.ui.storeselection

import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

internal class UiEventCollector(
    private val onNavigate: (NavRoute) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    private val onNavigateToExternalScreen: (NavigateToExternalScreenType) -> Unit
) : FlowCollector<UiEvent> {

    /**
     * Callbacks run directly inside emit, in the order the events are collected, on the collecting
     * coroutine.
     */
    override suspend fun emit(event: UiEvent) {
        // The else branch lets UiEvent kinds not listed here pass without any effect and without
        // throwing.
        when (event) {
            is UiEvent.Navigate -> {
                onNavigate.invoke(event.route)
            }

            is UiEvent.NavigateBack -> {
                onBackPressed.invoke()
            }

            is UiEvent.NavigateToContactStoreStaff -> {
                onNavigateToContactStoreStaff.invoke(event.staffContact)
            }

            is UiEvent.NavigateToExternalScreen -> {
                onNavigateToExternalScreen.invoke(event.type)
            }

            else -> {}
        }
    }
}
