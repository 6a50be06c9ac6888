package se.valsanix.handla.cards

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until show() returns, so it must run in a coroutine. Its body matches
 * showBottomSheetFromAction.
 */
suspend fun ModalBottomSheetState.showBottomSheetFromEffect() {
    show()
}
