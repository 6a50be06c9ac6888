/*
 * Hides the offer details bottom sheet, suspending until hiding completes.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ModalBottomSheetState.hideOfferDetailsSheet() = hide()
