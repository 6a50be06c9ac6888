/*
 * Draws a full-screen backdrop with the bulk discount dialog centred over it. The backdrop stays
 * put while only the dialog animates on the model's showBulkDiscountDialog flag.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

import se.valsanix.mss.ui.bulkdiscount.dialog.BulkDiscountDialogViewModel
import se.valsanix.mss.ui.common.IcaFullScreenOverlay

@Composable
fun AnimatedVisibilityScope.CartScreenBulkDiscountOverlay(
    model: BulkDiscountDialogViewModel,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The backdrop is hidden from accessibility services, so screen readers skip it and reach
        // the dialog content directly.
        IcaFullScreenOverlay(
            modifier = Modifier.semantics(
                mergeDescendants = false
            ) { invisibleToUser() },
        )

        // The dialog fades in but shrinks toward its vertical centre on exit, so it collapses in
        // place rather than sliding away.
        AnimatedVisibility(
            visible = model.showBulkDiscountDialog,
            enter = fadeIn(),
            exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically),
        ) {
            BulkDiscountDialogContent(model)
        }
    }
}
