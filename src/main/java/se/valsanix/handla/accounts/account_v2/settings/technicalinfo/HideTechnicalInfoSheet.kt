/*
 * Hides the sheet first, then resets the UI state to UiState.None once hide() returns.
 */
package se.valsanix.handla.accounts.account_v2.settings.technicalinfo

import androidx.compose.material3.SheetState

suspend fun hideTechnicalInfoSheet(
    sheetState: SheetState,
    updateUiState: (UiState) -> Unit
) {
    sheetState.hide()
    updateUiState(UiState.None)
}
