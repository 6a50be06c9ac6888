/*
 * Shows a full-screen overlay inside an animated-visibility scope and gives it a close action that
 * collapses the bottom sheet of the given scaffold state; the overlay is passed visible = false.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.valsanix.mss.ui.common.IcaFullScreenOverlay

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun AnimatedVisibilityScope.PaymentOverlayContent(
    coroutineScope: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState
) {
    val onClose = remember(coroutineScope, bottomSheetState) {
        {
            coroutineScope.launch { bottomSheetState.bottomSheetState.collapse() }
            // Makes the lambda's type () -> Unit rather than () -> Job, which is what launch
            // returns.
            Unit
        }
    }

    IcaFullScreenOverlay(
        visible = false,
        onClose = onClose
    )
}
