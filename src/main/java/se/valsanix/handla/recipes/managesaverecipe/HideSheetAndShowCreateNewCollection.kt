/*
 * Hides the sheet and waits for that to finish, then asks for the create-new-collection sheet, so
 * the two sheets never show together.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.material3.SheetState

internal suspend fun hideSheetAndShowCreateNewCollection(
    sheetState: SheetState,
    showCreateNewCollectionSheet: (Boolean) -> Unit
) {
    sheetState.hide()
    showCreateNewCollectionSheet(true)
}
