package se.valsanix.mss.ui.common

/**
 * Handles events of type IcaContactStoreStaffEvent.
 *
 * Calls the onEvent function of the provided view model with the received event.
 *
 * @param viewModel The view model that will handle the received event.
 */
internal class IcaContactStaffOnEvent7(private val viewModel: IcaContactStoreStaffViewModel) :
    (IcaContactStoreStaffEvent) -> Unit {
    /**
     * The return type is inferred from onEvent, so onEvent must return Unit for this override to
     * compile.
     */
    override operator fun invoke(event: IcaContactStoreStaffEvent) = viewModel.onEvent(event)
}
