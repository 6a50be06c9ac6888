/*
 * Hides the sheet, suspending until hide returns, then clears the shown collection; cancellation
 * during hide skips the clearing step.
 */
package se.valsanix.handla.recipes.managecollection

import androidx.compose.material3.SheetState

import se.valsanix.handla.recipes.RecipeCollection

internal suspend fun hideSheetAndClose(
    sheetState: SheetState,
    setShowManageCollection: (RecipeCollection?) -> Unit,
) {
    sheetState.hide()
    setShowManageCollection(null)
}
