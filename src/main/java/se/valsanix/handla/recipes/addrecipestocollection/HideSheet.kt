package se.valsanix.handla.recipes.addrecipestocollection

import androidx.compose.material3.SheetState

private suspend fun hideSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    setShowAddRecipesCollection: (AddRecipesVariant.Existing?) -> Unit,
) {
    // hide suspends. If the coroutine is cancelled here, onDismiss and the reset never run.
    sheetState.hide()
    onDismiss()
    setShowAddRecipesCollection(null)
}
