/*
 * Private helpers that pair a follow-up action (share, remove, or offering the save dialog) with
 * closing the sheet by passing null to its setter. A suspending helper opens the dialog after a
 * fixed delay.
 */
package se.valsanix.handla.recipes.managerecipe

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

private val RECIPE_ADDED_TIMEOUT = 2000.milliseconds

private fun dismissSheet(setShowManageRecipe: (ManageRecipe?) -> Unit) {
    setShowManageRecipe(null)
}

private fun dismissSheetFirstAction(setShowManageRecipe: (ManageRecipe?) -> Unit) {
    setShowManageRecipe(null)
}

private fun shareRecipe(
    setShowManageRecipe: (ManageRecipe?) -> Unit,
    onShareRecipe: (ManageRecipe) -> Unit,
    manageRecipe: ManageRecipe,
) {
    // Here the sheet is cleared before the share callback runs, which is the reverse of the order
    // used in manageRecipeBottomSheet.
    setShowManageRecipe(null)
    onShareRecipe(manageRecipe)
}

private fun finishSaveRecipe(
    manageRecipe: ManageRecipe,
    showSaveRecipeAddedToShoppingListDialog: (ManageRecipe) -> Unit,
    setShowManageRecipe: (ManageRecipe?) -> Unit,
) {
    // The dialog is offered when isSaved is false or null, and skipped only when it is true. The
    // sheet closes in every case.
    if (manageRecipe.recipe.isSaved != true) {
        showSaveRecipeAddedToShoppingListDialog(manageRecipe)
    }
    setShowManageRecipe(null)
}

private fun removeRecipeAndDismiss(
    onRemoveRecipe: (ManageRecipe) -> Unit,
    manageRecipe: ManageRecipe,
    setShowManageRecipe: (ManageRecipe?) -> Unit,
) {
    onRemoveRecipe.invoke(manageRecipe)
    setShowManageRecipe(null)
}

private suspend fun showRecipeAddedDialog(
    setShowDialog: (ManageRecipe?) -> Unit,
    recipe: ManageRecipe,
) {
    // Waits 2000 ms before opening the dialog. If the calling coroutine is cancelled during the
    // wait, setShowDialog is never called.
    delay(RECIPE_ADDED_TIMEOUT)
    setShowDialog(recipe)
}
