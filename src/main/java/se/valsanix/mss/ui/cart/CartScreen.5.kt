package se.valsanix.mss.ui.cart

import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomSheetState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.cameraImageSize

@Composable
fun PaymentPanel(
    itemCount: Int,
    amountDue: Float,
    showDeleteButton: Boolean,
    bottomSheetState: BottomSheetState,
    onEvent: (CartScreenEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val coroutineScope = rememberCoroutineScope()
    Surface(
        modifier = modifier,
        color = LocalIcaColors.current.surfaceElevatedDefault,
        elevation = 12.dp
    ) {
        // With no items the label shows no amount.
        val payButtonText = buildString {
            if (itemCount > 0) {
                append(stringResource(R.string.amount_to_pay, stringResource(R.string.currency_amount_formatted, amountDue)))
            } else {
                append(stringResource(R.string.pay))
            }
        }
        if (showDeleteButton) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons take equal weight, and their 8 dp inner paddings add up to a 16 dp
                // gap.
                IcaButton(
                    text = stringResource(R.string.remove_item),
                    type = IcaButtonType.Secondary,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 16.dp, end = 8.dp, top = 16.dp, bottom = 16.dp),
                    onClick = {
                        onEvent(CartScreenEvent.OnRemoveItemClick)
                        coroutineScope.launch {
                            // collapse() suspends, so it runs in the composition's scope after the
                            // event has been sent.
                            bottomSheetState.collapse()
                        }
                    }
                )
                IcaButton(
                    text = payButtonText,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 8.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                    onClick = { onEvent(CartScreenEvent.OnPayClick) }
                )
            }
        } else {
            IcaButton(
                text = payButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
                onClick = { onEvent(CartScreenEvent.OnPayClick) }
            )
        }
    }
}

@Composable
fun BarcodeBoundingBox(boundingBox: Rect?) {
    AnimatedVisibility(
        visible = boundingBox != null,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500))
    ) {
        // During the fade-out boundingBox is already null, so nothing is drawn while the exit
        // animation runs.
        boundingBox?.let {
            // Width is read from the second element of cameraImageSize and height from the first,
            // so swapping them stretches the box along the wrong axis.
            val imageWidthPx = cameraImageSize.second.toFloat()
            val imageHeightPx = cameraImageSize.first.toFloat()
            BoxWithConstraints {
                // Scale the box from camera image coordinates to the available space
                val scaleX = constraints.maxWidth / imageWidthPx
                val scaleY = constraints.maxHeight / imageHeightPx
                // Constraints and scaled coordinates are in pixels, so density is needed to turn
                // them into dp.
                with(LocalDensity.current) {
                    Box(
                        modifier = Modifier
                            .offset(x = (it.left * scaleX).toDp(), y = (it.top * scaleY).toDp())
                            .size(width = (it.width() * scaleX).toDp(), height = (it.height() * scaleY).toDp())
                            .border(2.dp, Color.White)
                    )
                }
            }
        }
    }
}
