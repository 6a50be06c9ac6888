/*
 * As a suspend lambda run in a coroutine scope, removes every offer filter and closes the filter
 * view.
 */
package se.valsanix.handla.stores

import kotlinx.coroutines.CoroutineScope

internal class StoreScreenContentClearFilters(
    private val viewModel: StoresViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyFilters(emptyList())
        viewModel.isOfferFiltersViewOpen = false
    }
}
