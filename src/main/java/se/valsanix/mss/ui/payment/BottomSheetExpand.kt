/*
 * Expands the scaffold's bottom sheet, suspending until it finishes, so callers must run it inside
 * a coroutine.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

internal class BottomSheetExpand(private val bottomSheetScaffoldState: BottomSheetScaffoldState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        bottomSheetScaffoldState
            .bottomSheetState
            .expand()
    }
}
