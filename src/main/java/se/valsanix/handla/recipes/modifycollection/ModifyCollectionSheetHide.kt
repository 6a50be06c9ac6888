/*
 * Suspends until the sheet's hide finishes, then reports the sheet as no longer shown with
 * setShowModifyCollection(false).
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.material3.SheetState

internal suspend fun hideModifyCollectionSheet(
    sheetState: SheetState,
    setShowModifyCollection: (Boolean) -> Unit,
) {
    sheetState.hide()
    setShowModifyCollection(false)
}
