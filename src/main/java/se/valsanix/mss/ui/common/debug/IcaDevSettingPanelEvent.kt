/*
 * Closed set of actions the developer settings panel reports to its handler; all but the
 * switch-change event are data-free singletons, so a when over them needs no else branch.
 */
package se.valsanix.mss.ui.common.debug

import androidx.compose.runtime.MutableState
import se.valsanix.mss.configuration.Configuration

sealed class IcaDevSettingPanelEvent {

    object OnClearImageCache : IcaDevSettingPanelEvent()

    object OnSimulateVeryBadState : IcaDevSettingPanelEvent()

    object OnUploadLog : IcaDevSettingPanelEvent()
    object OnUploadLogConfirmationDialogClick : IcaDevSettingPanelEvent()

    object OnReset : IcaDevSettingPanelEvent()

    object OnLogoutUser : IcaDevSettingPanelEvent()

    object OnLogoutUserConfirmationDialogClick : IcaDevSettingPanelEvent()

    object OnErrorProvocationSectionClicked : IcaDevSettingPanelEvent()

    object OnActivateAllErrorProvocations : IcaDevSettingPanelEvent()

    /**
     * Bundles the setting to change, the Compose state behind its switch, and the switch's new
     * checked value.
     */
    data class OnErrorProvokingSwitchChanged(
        val configuration: Configuration<Boolean>,
        val uiState: MutableState<Boolean>,
        val isChecked: Boolean
    ) : IcaDevSettingPanelEvent()

}
