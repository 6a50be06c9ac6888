/*
 * Function object that forwards each call unchanged to the given close callback.
 */
package se.valsanix.handla.utils.debugsettings

internal class IcaDevSettingsPanelCloseAction(private val onCloseClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCloseClicked()
    }
}
