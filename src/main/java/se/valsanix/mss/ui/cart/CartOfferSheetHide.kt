/*
 * Hides a modal bottom sheet from within a coroutine.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.ModalBottomSheetState

private class CartOfferSheetHide(
    private val state: ModalBottomSheetState
) {
    suspend fun invoke() = state.hide()
}
