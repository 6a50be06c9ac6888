/*
 * Click handler that sends the error-provocation-section-clicked event to the supplied callback on
 * every invocation.
 */
package se.valsanix.mss.ui.common.debug

private class ErrorProvocationSectionClick(
    private val onEvent: (IcaDevSettingPanelEvent) -> Unit
) : () -> Unit {
    override fun invoke() = onEvent(IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked)
}
