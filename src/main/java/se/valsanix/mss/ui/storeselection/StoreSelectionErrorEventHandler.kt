/*
 * Passes each screen event unchanged to the view model's onEvent, usable as a function value.
 */
package se.valsanix.mss.ui.storeselection

internal class StoreSelectionErrorEventHandler(
    private val viewModel: StoreSelectionScreenViewModel,
) : (StoreSelectionScreenEvent) -> Unit {

    override fun invoke(event: StoreSelectionScreenEvent) {
        viewModel.onEvent(event)
    }
}
