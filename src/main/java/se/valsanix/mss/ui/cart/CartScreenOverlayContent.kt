/*
 * Draws a full-screen overlay with no progress indicator; tapping it collapses the cart's bottom
 * sheet, using the coroutine scope and scaffold state given at construction.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.mss.ui.common.IcaFullScreenOverlay

class CartScreenOverlayContent(
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        IcaFullScreenOverlay(
            showProgress = false,
            onClick = {
                coroutineScope.launch {
                    // collapse() suspends while the sheet animates, so it has to run inside the
                    // launched coroutine and not directly in the click callback.
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                }
            }
        )
    }

}
