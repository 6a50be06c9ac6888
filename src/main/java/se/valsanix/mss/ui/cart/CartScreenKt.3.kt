@file:JvmName("CartScreenKt")

package se.valsanix.mss.ui.cart

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.bottomSheetCornerRadius

/**
 * Bottom-sheet content for removing an item. It has three states: the instructions (nothing
 * removed, no scan pending), a progress text (scan pending, nothing removed yet) and the removed
 * item (itemRemovedText not empty). These conditions never overlap, so at most one block is
 * visible at a time.
 */
@Composable
fun ShoppingCartRemoveItem(
    isScanPending: Boolean,
    itemRemovedText: String,
    itemRemovedImageUrl: String,
    showProductImages: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val colors = LocalIcaColors.current

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp),
        shape = RoundedCornerShape(bottomSheetCornerRadius),
        // if itemRemovedText is empty (nothing removed yet) the background is red
        color = if (itemRemovedText.isEmpty()) colors.surfaceThemeRed else {
            // with product images shown the background is green, otherwise the default surface
            if (showProductImages) colors.surfaceThemeGreen else colors.surfaceDefault
        }
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)
        ) {
            // The exit fade waits 150 ms, and the progress text waits 500 ms before fading in.
            // This staggers the swap so the two texts do not fade at the same moment.
            AnimatedVisibility(
                // itemRemovedText empty = nothing scanned yet
                visible = itemRemovedText.isEmpty() && !isScanPending,
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(delayMillis = 150)),
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.remove_title),
                        style = MaterialTheme.typography.subtitle2,
                        color = colors.text
                    )
                    Text(
                        text = stringResource(R.string.remove_sub_title),
                        style = MaterialTheme.typography.body2,
                        color = colors.text
                    )
                }
            }
            // This is the only block tied to isScanPending alone. Once itemRemovedText is set, it
            // hides even if a scan is still pending.
            AnimatedVisibility(
                // while a scan is pending, an "in progress" text is shown
                visible = isScanPending && itemRemovedText.isEmpty(),
                enter = fadeIn(animationSpec = tween(delayMillis = 500)),
                exit = fadeOut(),
            ) {
                Text(
                    text = stringResource(
                        R.string.scan_product_in_progress,
                    ),
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // The 150 ms enter delay matches the instructions' exit delay, so the result fades in
            // once the previous text starts leaving.
            AnimatedVisibility(
                // once itemRemovedText is set, the removed product's info is shown
                visible = itemRemovedText.isNotEmpty(),
                enter = fadeIn(animationSpec = tween(delayMillis = 150)),
                exit = fadeOut(),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The image and its 16 dp gap are dropped together, so the text starts at the
                    // row edge when images are off.
                    if (showProductImages) {
                        ProductImage(
                            modifier = Modifier,
                            imageUrl = itemRemovedImageUrl,
                            contentDescription =
                            context.getString(R.string.product_image_details_content_description),
                            positiveImpact = false
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                    }
                    Text(
                        modifier = Modifier,
                        text = itemRemovedText,
                        style = MaterialTheme.typography.subtitle2,
                        color = colors.text,
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_check_bold),
                        contentDescription = null,
                        alignment = Alignment.Center,
                        modifier = Modifier
                            .size(22.dp)
                            .clickable { },
                        )
                }
            }
            // The cancel button exists only before anything is removed. It is disabled while a
            // scan is pending, so a scan in flight cannot be cancelled from here.
            if (itemRemovedText.isEmpty()) {
                IcaButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    colorType = IcaButtonType.White,
                    text = stringResource(R.string.cancel),
                    enabled = !isScanPending,
                    onCLick = { onCancel() }
                )
            }
        }
    }
}

/**
 * Light-mode preview of a collapsed sheet holding one entry, with the plus-minus control visible
 * at quantity 0.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO or Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun ShoppingCartPreview() {
    ShoppingCart(
        BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current),
        listOf(mssEntityMock),
        null,
        65,
        MssTotals(phonePaid = 255.45f, phoneSaved = 16.50f, receiptTotal = 255.45f),
        null,
        PlusMinusUiState(quantity = 0, isVisible = true),
        isScanPending = false,
        showProductImages = false,
        shoppingCartContentHeight = 92.dp,
        handleEvent = {},
    )
}
