/*
 * Suspends until the sheet's hide animation ends, then calls onDismiss and clears the shown
 * variant by passing null.
 */
package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.material3.SheetState

internal suspend fun hideRecipesSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    setShowAddRecipesCollection: (AddRecipesVariant.Existing?) -> Unit,
) {
    sheetState.hide()
    onDismiss()
    setShowAddRecipesCollection(null)
}
