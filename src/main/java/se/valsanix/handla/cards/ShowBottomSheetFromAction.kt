package se.valsanix.handla.cards

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends while show() opens the sheet. Its body is the same as showBottomSheetFromEffect.
 */
suspend fun ModalBottomSheetState.showBottomSheetFromAction() {
    show()
}
