/*
 * Applies an empty filter list to the stores view model, and only after that call returns does it
 * invoke the dismiss callback.
 */
package se.valsanix.handla.stores

internal suspend fun applyFiltersAndDismiss(
    viewModel: StoresViewModel,
    onModalDismissed: () -> Unit,
) {
    viewModel.applyFilters(filters = emptyList())

    onModalDismissed()
}
