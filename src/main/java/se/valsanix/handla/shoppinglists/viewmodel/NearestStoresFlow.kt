/*
 * Turns a stream of locations into a stream of nearest-store lists, querying the view model's
 * store repository once per emitted location and emitting an empty list whenever the location is
 * null.
 */
package se.valsanix.handla.shoppinglists.viewmodel

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import se.valsanix.handla.stores.models.DB

class NearestStoresFlow(
    private val flow: Flow<Location?>,
    private val viewModel: ShoppingListDetailViewModel
) : Flow<List<DB.Store>> {

    override suspend fun collect(collector: FlowCollector<List<DB.Store>>) {
        flow.collect { location ->
            // No known location means no nearby stores.
            val stores = if (location != null) {
                viewModel.storeRepository.getNearestStores(location)
            } else {
                emptyList()
            }
            collector.emit(stores)
        }
    }
}
