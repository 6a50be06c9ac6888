/*
 * Packs the scope, sheet state and visibility setter into a no-argument callback, so they can be
 * passed as one value; each invoke forwards all three to manageSaveRecipeSheetHideSheet.
 */
package se.valsanix.handla.recipes.managesaverecipe

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val setManageSaveRecipe: (Boolean) -> Unit
) :
    Function0<Unit> {
    override fun invoke() {
        manageSaveRecipeSheetHideSheet(scope, sheetState, setManageSaveRecipe)
    }
}
