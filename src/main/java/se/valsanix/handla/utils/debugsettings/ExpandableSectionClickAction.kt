/*
 * Function object that, on every call, sends the error-provocation section click event to the
 * given handler.
 */
package se.valsanix.handla.utils.debugsettings

import se.valsanix.mss.ui.common.debug.IcaDevSettingPanelEvent

internal class ExpandableSectionClickAction(private val onEvent: (IcaDevSettingPanelEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onEvent(IcaDevSettingPanelEvent.OnErrorProvocationSectionClicked)
    }
}
