/*
 * Collects page indexes from a flow, and for each one logs a store swipe and then sets the view
 * model's current page.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.flow.FlowCollector

import se.valsanix.handla.analytics.logStoreSwipe

@Suppress("DEPRECATION")
private class StoresScreenContent6_1_2_1_4_1_1_3(
    private val viewModel: StoresViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        logStoreSwipe()
        viewModel.setCurrentPage(value)
    }
}
