/*
 * Function object that passes each staff contact event to the view model's onEvent, unchanged and
 * unfiltered.
 */
package se.valsanix.mss.ui.common

internal class IcaContactStaffBasketIdQrEventHandler(
    private val viewModel: IcaContactStoreStaffViewModel,
) : (IcaContactStoreStaffEvent) -> Unit {
    override fun invoke(event: IcaContactStoreStaffEvent) {
        viewModel.onEvent(event)
    }
}
