/*
 * Closed set of singleton panel events, so a when over them can be exhaustive; upload and logout
 * each pair with a separate confirmation-dialog event.
 */
package se.valsanix.handla.utils.debugsettings

sealed class IcaDevSettingPanelEvent {
    data object OnDevSettingsClosed : IcaDevSettingPanelEvent()

    data object OnUserDirClosed : IcaDevSettingPanelEvent()

    data object OnUploadLog : IcaDevSettingPanelEvent()

    data object OnUploadLogConfirmationDialogClick : IcaDevSettingPanelEvent()

    data object OnLogoutUser : IcaDevSettingPanelEvent()

    data object OnLogoutUserConfirmationDialogClick : IcaDevSettingPanelEvent()
}
