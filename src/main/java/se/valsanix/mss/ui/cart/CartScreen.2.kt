package se.valsanix.mss.ui.cart

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.cartBubble
import se.valsanix.mss.ui.theme.mssTypography

@Preview
@Composable
private fun CartItemsIndicatorPreview() {
    // Scaled up only to make the small badge easier to inspect in the preview.
    CartItemsIndicator(count = 1, modifier = Modifier.scale(1.8f))
}

// Rounded badge showing the cart item count, cross-fading when the count changes.
@Composable
fun CartItemsIndicator(
    count: Int,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current
    // Padding comes after the caller's modifier, so it sits inside any size or background the
    // caller sets.
    Box(
        modifier = modifier.padding(start = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 16dp minimum keeps a one-digit badge at least round. Compose caps corner radius at
        // half the shorter side, so 14dp corners stay fully rounded as longer counts widen the
        // badge into a pill.
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(colors.onFillStatusNotificationSubtle),
            contentAlignment = Alignment.Center,
        ) {
            // During the cross-fade the old and new counts are drawn together, and the badge
            // resizes between their widths, e.g. from 9 to 10.
            AnimatedContent(
                targetState = count,
                transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                },
                label = "Cart items indicator",
            ) { targetCount ->
                Text(
                    text = targetCount.toString(),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = colors.onFillStatusNotificationStrong,
                    style = mssTypography.cartBubble,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }
    }
}
