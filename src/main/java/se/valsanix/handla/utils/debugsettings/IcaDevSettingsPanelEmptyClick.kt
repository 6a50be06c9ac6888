/*
 * Function object that does nothing, for places that require a click handler.
 */
package se.valsanix.handla.utils.debugsettings

internal class IcaDevSettingsPanelEmptyClick() : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
