/*
 * Hides a bottom sheet in a coroutine, then runs the caller's callback and clears the visibility
 * flag.
 */
package se.valsanix.handla.recipes.modifycollection

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HideSheetLauncher(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val setShowModifyCollection: (Boolean) -> Unit,
) : Function1<() -> Unit, Unit> {
    override fun invoke(onHidden: () -> Unit) {
        coroutineScope.launch {
            // hide() suspends until the sheet is hidden, so the later steps run only afterward.
            // They are skipped if it throws.
            sheetState.hide()
            onHidden()
            setShowModifyCollection(false)
        }
    }
}
