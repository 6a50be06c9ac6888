/*
 * Shows the settings screen inside a modal bottom sheet with rounded top corners, and logs an
 * analytics event when it starts. Dismissing the sheet calls onBack, so the caller is responsible
 * for removing this composable to actually close it.
 */
package se.valsanix.handla.accounts.account_v2

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.handla.accounts.account_v2.settings.SettingsScreen
import se.valsanix.handla.accounts.account_v2.settings.SettingsViewModel
import se.valsanix.handla.analytics.TrackEventOnStart
import se.valsanix.handla.analytics.logAccountSettingsSelect
import se.valsanix.handla.common.bottomSheetCornerRadius
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.settings.SettingsRowData

@Composable
fun AccountSettingsBottomSheet(settingsViewModel: SettingsViewModel, settingsList: List<SettingsRowData>, onBack: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, skipping the half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    TrackEventOnStart({ logAccountSettingsSelect() })

    ModalBottomSheet(
        onDismissRequest = onBack,
        modifier = Modifier
            .statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = bottomSheetCornerRadius,
            topEnd = bottomSheetCornerRadius
        ),
        containerColor = Colors.icaWhite,
        contentColor = Colors.icaWhite,
    ) {
        // The view model and row list pass through unchanged; this composable only adds the sheet
        // around them.
        SettingsScreen(settingsViewModel, settingsList)

    }


}
