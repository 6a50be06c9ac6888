/*
 * Collects UI events from a flow and routes the three navigation kinds to the supplied callbacks.
 * ClearImageCache empties the disk and memory caches of Coil's image loader for this context, so
 * cached images such as cart thumbnails must load again. Any other event is ignored.
 */
package se.valsanix.mss.ui.cart

import android.content.Context

import coil.Coil

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

internal class CartScreenEventCollector(
    private val onNavigate: (route: NavRoute) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onNavigateToContactStoreStaff: (staffContact: StaffContact) -> Unit,
    private val context: Context,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.Navigate -> onNavigate.invoke(value.route)
            is UiEvent.NavigateBack -> onBackPressed.invoke()
            is UiEvent.NavigateToContactStoreStaff -> onNavigateToContactStoreStaff.invoke(value.staffContact)
            UiEvent.ClearImageCache -> {
                val imageLoader = Coil.imageLoader(context)
                // Either cache may be absent; a null cache is skipped.
                imageLoader.diskCache?.clear()
                imageLoader.memoryCache?.clear()
            }
            else -> {}
        }
    }
}
