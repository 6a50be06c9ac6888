/*
 * Renders one cart row in Compose as an optional product thumbnail followed by either the
 * plus/minus quantity control or the read-only item content. Every input arrives through the
 * constructor, so a caller builds an instance and then calls it like a composable function during
 * composition. Quantity edits and deletes from the plus/minus control become
 * CartScreenEvent.OnEditItemClicked events passed to onEvent. The two shared text colour
 * animations are handed to whichever child is shown.
 */
package se.valsanix.mss.ui.cart

import android.content.Context

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import se.valsanix.mss.R
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.IcaCartItemContent
import se.valsanix.mss.ui.common.IcaCartPlusMinusItem
import se.valsanix.mss.ui.common.debug.imagesBaseUrl

internal class CartItemCardContent(
    private val isZeroFrictionPlusMinusEnabled: Boolean,
    private val showProductImages: Boolean,
    private val item: MssEntity,
    private val plusMinusUiState: PlusMinusUiState,
    private val isExpanded: Boolean,
    private val isEditable: Boolean,
    private val shouldAnimateColor: Boolean,
    private val animateTextColor: Animatable<Color, AnimationVector4D>,
    private val animateTextColorDeposit: Animatable<Color, AnimationVector4D>,
    private val onEditItemId: (Long, CartScreenEvent.OnEditItemClicked.EditMode) -> Unit,
    private val onEvent: (CartScreenEvent) -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke() {
        // With the plus/minus control enabled, children align to the top of the row; otherwise
        // they are centred vertically.
        val verticalAlignment: Alignment.Vertical =
            if (isZeroFrictionPlusMinusEnabled) Alignment.Top else Alignment.CenterVertically

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = verticalAlignment,
        ) {
            if (showProductImages) {
                // Product image loaded from the images base URL, keyed by the EAN-13 code
                key(item.entityId) {
                    // The URL joins the base URL, the result of ensureEan13 and a .webp suffix.
                    // Keying on entityId gives each item its own remembered request and painter.
                    val data = imagesBaseUrl + ensureEan13(item.eanCode) + ".webp"
                    // remember(data) rebuilds the request only when the URL changes. The URL is
                    // also the disk and memory cache key, so rows showing the same product share
                    // one cached image. A failed load shows the placeholder drawable.
                    val request = remember(data) {
                        ImageRequest.Builder(context)
                            .data(data)
                            .crossfade(true)
                            .diskCacheKey(data)
                            .memoryCacheKey(data)
                            .error(R.drawable.ic_article_placeholder)
                            .build()
                    }
                    val painter = rememberAsyncImagePainter(request)
                    // The 60 dp box includes its padding, so the picture itself gets 48 by 42 dp:
                    // 60 minus 12 at the start, and 60 minus 9 at the top and 9 at the bottom.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .width(60.dp)
                            .height(60.dp)
                            .padding(start = 12.dp, top = 9.dp, end = 0.dp, bottom = 9.dp),
                    )
                }
                Spacer(Modifier.width(2.dp))
            }

            // onEditItemId is passed straight through, while onEditItem and onDeleteItem wrap this
            // row's item into an OnEditItemClicked event. The delete event omits the quantity, so
            // it relies on that parameter's default.
            if (isZeroFrictionPlusMinusEnabled) {
                IcaCartPlusMinusItem(
                    modifier = Modifier.padding(12.dp),
                    entity = item,
                    state = plusMinusUiState,
                    isExpanded = isExpanded,
                    isEditable = isEditable,
                    shouldAnimateColor = shouldAnimateColor,
                    animateTextColor = animateTextColor,
                    animateTextColorDeposit = animateTextColorDeposit,
                    onEditItemId = onEditItemId,
                    onEditItem = { quantity, editMode ->
                        onEvent(CartScreenEvent.OnEditItemClicked(item, quantity, editMode))
                    },
                    onDeleteItem = {
                        onEvent(CartScreenEvent.OnEditItemClicked(item, editMode = CartScreenEvent.OnEditItemClicked.EditMode.Delete))
                    },
                )
            } else {
                // This path shows the item read-only with the same colour animations. It does not
                // use plusMinusUiState, isEditable or the edit callbacks.
                IcaCartItemContent(
                    item = item,
                    modifier = Modifier.padding(12.dp),
                    animate = shouldAnimateColor,
                    animatedPrimary = animateTextColor,
                    expanded = isExpanded,
                    animatedSecondary = animateTextColorDeposit,
                )
            }
        }
    }
}
