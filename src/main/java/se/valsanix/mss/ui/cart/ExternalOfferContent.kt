/*
 * Shows an offer details dialog over a full-screen backdrop, animated in and out by isVisible. The
 * outer AnimatedVisibility fades the backdrop in and, on hide, waits 300 ms before fading it out.
 * Meanwhile the inner one shrinks the dialog toward the vertical center, so the dialog collapses
 * against a backdrop that is still fully shown. Dialog events go straight to onEvent.
 */
package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

import se.valsanix.mss.models.StoreType
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.ui.common.IcaFullScreenOverlay
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialog
import se.valsanix.mss.ui.offerdetails.dialog.OfferDetailsDialogEvent

@Composable
fun ExternalOfferContent(isVisible: Boolean, externalOffers: List<OfferData.Offer>, storeType: StoreType?, onEvent: (OfferDetailsDialogEvent) -> Unit) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(tween(delayMillis = 300))
    ) {
        Box(Modifier.fillMaxSize(), Alignment.Center) {
            // The backdrop is hidden from accessibility services and shows no spinner.
            IcaFullScreenOverlay(
                modifier = Modifier.semantics { invisibleToUser() },
                showProgress = false
            )
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(),
                exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically)
            ) {
                // Keeps the offers from the first composition so the dialog stays filled while animating out
                val offers by remember { mutableStateOf(externalOffers) }
                // If the list was empty on first composition, only the backdrop shows. Later
                // offers are ignored until the content leaves composition and is shown again.
                if (offers.isNotEmpty()) {
                    OfferDetailsDialog(
                        offers = offers,
                        type = storeType,
                        onEvent = onEvent
                    )
                }
            }
        }
    }
}
