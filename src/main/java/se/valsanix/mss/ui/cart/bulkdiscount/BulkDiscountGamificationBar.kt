/*
 * Draws a draggable cart bar showing how far the bonus-based amount is from a bulk discount's
 * minimum transaction amount, with a store-type splash of the discount value and an animated
 * progress line. BulkDiscountGamificationBar owns the minimize, drag and slide state, optionally
 * delays the amount it forwards, and reports minimize and maximize changes through onEvent.
 * ProgressBarWithTitle turns that amount into a remaining sum and swaps to a congratulation text
 * once it hits zero, while ProgressBar stacks a track and an animated fill. When the discount
 * becomes reached after the first composition, the card slides up from below, its content kept
 * transparent while an automatic maximize settles.
 */
package se.valsanix.mss.ui.cart.bulkdiscount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.ui.cart.discountMock
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.theme.icaBrandStammis
import se.valsanix.mss.ui.theme.icaGreyCustom
import se.valsanix.mss.ui.theme.icaPinkLight
import se.valsanix.mss.ui.theme.icaPinkSpecial
import se.valsanix.mss.ui.theme.icaRed
import se.valsanix.mss.ui.theme.icaWhite
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Previews pass fixed amounts against discountMock, so what they render depends on that mock's
 * minimum transaction amount.
 */
@Preview
@Composable
fun BulkDiscountGamificationBarPreview() {
    BulkDiscountGamificationBar(
        bonusBasedAmount = 23F,
        discount = discountMock,
        isDiscountReached = false,
        storeType = StoreType.Kvantum,
        isMinimized = false,
        shouldShowWithDelay = false,
        onEvent = {},
    )
}

@Preview
@Composable
fun BulkDiscountGamificationBarDiscountReachedPreview() {
    BulkDiscountGamificationBar(
        bonusBasedAmount = 499F,
        discount = discountMock,
        isDiscountReached = false,
        storeType = StoreType.Kvantum,
        isMinimized = false,
        shouldShowWithDelay = false,
        onEvent = {},
    )
}

@Preview
@Composable
fun BulkDiscountGamificationBarMinimizedPreview() {
    BulkDiscountGamificationBar(
        bonusBasedAmount = 23f,
        discount = discountMock,
        isDiscountReached = false,
        storeType = StoreType.Kvantum,
        isMinimized = true,
        shouldShowWithDelay = false,
        onEvent = {},
    )
}

/**
 * isMinimized only seeds the internal state on first composition; later changes to the parameter
 * are not read back, so the bar's own drag and click handling decides its size from then on.
 */
@Composable
fun BulkDiscountGamificationBar(
    bonusBasedAmount: Float,
    discount: Discount,
    isDiscountReached: Boolean,
    storeType: StoreType,
    isMinimized: Boolean,
    shouldShowWithDelay: Boolean,
    onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered without a key, so a new isMinimized argument after the first composition leaves
    // this value unchanged.
    var isMinimizedInternal by remember { mutableStateOf(isMinimized) }
    // Starts at 0 and survives recreation, so the progress line animates up from empty to the
    // first real amount.
    var bonusBasedAmountWithPossibleDelay by rememberSaveable { mutableFloatStateOf(0f) }
    var showDiscountReached by remember { mutableStateOf(false) }
    var skipVerticalOffsetAnimation by remember { mutableStateOf(false) }
    var cardHeight by remember { mutableIntStateOf(0) }
    var isInitialComposition by remember { mutableStateOf(true) }
    // Reruns on a new amount and whenever skipVerticalOffsetAnimation flips, so clearing the flag
    // below restarts this effect once more and writes the same amount again, after another delay
    // if shouldShowWithDelay is set.
    LaunchedEffect(key1 = bonusBasedAmount, key2 = skipVerticalOffsetAnimation) {
        if (shouldShowWithDelay) delay(3500)
        bonusBasedAmountWithPossibleDelay = bonusBasedAmount
        // Clearing the flag only after the amount is written makes the transparent content and the
        // slide-up start together with the new amount.
        if (skipVerticalOffsetAnimation) skipVerticalOffsetAnimation = false
    }
    // Runs once on entry and again on each change of isDiscountReached; on the first run
    // isInitialComposition is still true, so a bar that opens already reached never
    // auto-maximizes.
    LaunchedEffect(key1 = isDiscountReached) {
        if (!isDiscountReached) showDiscountReached = false
        // Reaching the discount while minimized expands the card itself and tells the caller, and
        // sets skipVerticalOffsetAnimation so the content is drawn transparent until the first
        // effect clears the flag.
        if (isDiscountReached &&
            isMinimizedInternal &&
            !isInitialComposition
        ) {
            skipVerticalOffsetAnimation = true
            isMinimizedInternal = false
            onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd,
    ) {
        // The constraints give the travel range: a minimized card is pushed right by the full
        // width less the arrow size, so only a 24 dp strip with the arrow stays in view.
        BoxWithConstraints {
            var isDragging by remember { mutableStateOf(false) }
            var dragOffset by remember { mutableStateOf(0.dp) }
            var isOffsetArmed by remember { mutableStateOf(false) }
            var isCardExpanded by remember { mutableStateOf(false) }
            // Because it is keyed on maxHeight, this remembered copy follows each new constraint,
            // and it is the distance the card drops below its rest position before sliding back
            // up.
            val maxHeight = remember(maxHeight) { maxHeight }
            val maxWidth = maxWidth
            val arrowSize = 24.dp
            val minBoundaryOffset = 0.dp
            // Example: with a 360 dp width this is 336 dp, the right-hand limit for both the
            // resting minimized offset and any drag.
            val boundaryOffset = maxWidth - arrowSize
            // Drags shorter than this snap back to the previous state on release.
            val threshold = 50.dp

            // While a finger is down the card tracks dragOffset; on release the spring pulls it to
            // 0 dp (expanded) or boundaryOffset (minimized).
            val horizontalOffset by animateDpAsState(
                targetValue = if (isDragging) {
                    dragOffset
                } else if (isMinimizedInternal) {
                    boundaryOffset
                } else {
                    minBoundaryOffset
                },
                animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy),
                label = "",
            )

            // Despite the name this is the card's vertical offset; it only moves the card while
            // isOffsetArmed is true, so the first leg from 0 to maxHeight happens with the card
            // still at rest.
            val horizontalBarHeight by animateDpAsState(
                targetValue = if (isCardExpanded) maxHeight else 0.dp,
                animationSpec = tween(durationMillis = 250, easing = FastOutLinearInEasing),
                label = "",
                finishedListener = { height ->
                    // Arms the vertical offset after moving down, disarms it once back at rest
                    isOffsetArmed = if (isOffsetArmed) height != 0.dp else true
                },
            )

            // Once the offset reaches maxHeight, the short delay gives the finishedListener time
            // to arm the offset before the target returns to 0 dp, so the card jumps below the bar
            // and then slides up over 250 ms.
            LaunchedEffect(key1 = horizontalBarHeight) {
                if (isCardExpanded && horizontalBarHeight == maxHeight) {
                    delay(25)
                    isCardExpanded = false
                }
            }

            // The key becomes true only when the discount is reached and no automatic maximize is
            // pending; after such a maximize the key turns true again once the flag is cleared,
            // and the slide-up plays then.
            LaunchedEffect(key1 = isDiscountReached && !skipVerticalOffsetAnimation) {
                if (isDiscountReached && !skipVerticalOffsetAnimation && !isInitialComposition) {
                    isOffsetArmed = false
                    isCardExpanded = true
                }
                // Set after the first run of this effect, so both discount effects treat only
                // later changes as events worth animating.
                isInitialComposition = false
            }

            // The y offset stays 0 dp unless the slide is armed, which keeps the hidden downward
            // leg of the animation from moving the card.
            Card(
                modifier = Modifier
                    .offset(x = horizontalOffset, y = if (isOffsetArmed) horizontalBarHeight else 0.dp)
                    .pointerInput(Unit) {
                        // Example with boundaryOffset 336 dp: an expanded card dragged past 50 dp
                        // minimizes, a minimized card dragged left below 286 dp maximizes, and any
                        // other release springs back to where the drag began.
                        detectDragGestures(
                            onDragStart = {
                                dragOffset = if (isMinimizedInternal) boundaryOffset else minBoundaryOffset
                                isDragging = true
                            },
                            onDragEnd = {
                                isDragging = false
                                if (!isMinimizedInternal && dragOffset > threshold) {
                                    isMinimizedInternal = true
                                    onEvent(BulkDiscountGamificationBarEvent.MinimizeBulkDiscountGamificationBar)
                                } else if (isMinimizedInternal && dragOffset < boundaryOffset - threshold) {
                                    isMinimizedInternal = false
                                    onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
                                }
                            },
                            onDragCancel = { isDragging = false },
                        ) { change, dragAmount ->
                            val newOffset = dragOffset + dragAmount.x.toDp()
                            // Clamping keeps the card between fully shown and the arrow-only
                            // position however far the pointer travels.
                            dragOffset = newOffset.coerceIn(minBoundaryOffset, boundaryOffset)
                            // Consuming the change stops parent containers from reacting to the
                            // same drag.
                            change.consume()
                        }
                    }
                    .onGloballyPositioned { coordinates -> cardHeight = coordinates.size.height }
                    .animateContentSize(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = icaGreyCustom,
                elevation = 0.dp,
            ) {
                if (isMinimizedInternal || isDragging) {
                    // The button takes the height last measured for the full card, so collapsing
                    // does not change the bar's height; it is also shown mid-drag so the arrow is
                    // visible while sliding.
                    MaximizeButton(
                        modifier = Modifier.height(with(LocalDensity.current) { cardHeight.toDp() }),
                    ) {
                        onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
                        isMinimizedInternal = false
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(vertical = 12.dp)
                            .padding(start = 12.dp, top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(28.dp),
                        ) {
                            ValueSplash(
                                discount = discount,
                                isDiscountReached = isDiscountReached,
                                isVisible = showDiscountReached,
                                storeType = storeType,
                                isTransparent = skipVerticalOffsetAnimation,
                            )
                            // The remaining amount is only shown while the delayed amount is still
                            // below the minimum; the hint's callbacks drive showDiscountReached,
                            // which in turn shows the check badge on the splash.
                            BulkDiscountHint(
                                isBonusBasedAmountVisible = discount.minimumRequiredTransactionAmount - bonusBasedAmountWithPossibleDelay > 0F,
                                discount = discount,
                                isDiscountReached = isDiscountReached,
                                isTransparent = skipVerticalOffsetAnimation,
                                showDiscountReached = showDiscountReached,
                                onDiscountReached = {
                                    showDiscountReached = true
                                },
                                onHintRemoved = { showDiscountReached = false },
                            )
                        }
                        // The progress column gets the delayed amount, so with shouldShowWithDelay
                        // the bar waits 3.5 s before animating.
                        Column {
                            ProgressBarWithTitle(
                                discount = discount,
                                bonusBasedAmount = bonusBasedAmountWithPossibleDelay,
                                isTransparent = skipVerticalOffsetAnimation,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A clickable arrow that fills the collapsed card, at least 66 dp tall, with no ripple on press.
 */
@Composable
private fun MaximizeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 66.dp)
            .padding(start = 5.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_angle_left),
            contentDescription = "",
            tint = icaWhite,
        )
    }
}

/**
 * Shows the discount value over the store's splash image, with a check badge that scales in 600 ms
 * after it becomes visible and only while the discount is reached.
 */
@Composable
fun ValueSplash(
    discount: Discount,
    isDiscountReached: Boolean,
    isVisible: Boolean,
    storeType: StoreType,
    isTransparent: Boolean,
) {
    Box(
        modifier = Modifier.size(46.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Tinting to Color.Transparent hides the splash while keeping its 46 dp space, so the
        // layout does not shift during an automatic maximize.
        Icon(
            modifier = Modifier.size(46.dp),
            painter = painterResource(getStoreTypeSplash(storeType)),
            contentDescription = null,
            tint = if (isTransparent) Color.Transparent else icaBrandStammis,
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = discount.value,
            color = if (isTransparent) Color.Transparent else icaRed,
            fontSize = 17.sp.nonScaledSp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
            style = mssTypography.h2,
        )
        AnimatedVisibility(
            visible = isDiscountReached && isVisible,
            modifier = Modifier.align(Alignment.TopEnd),
            enter = scaleIn(
                animationSpec = tween(
                    delayMillis = 600,
                    easing = FastOutLinearInEasing,
                ),
            ),
            exit = scaleOut(),
        ) {
            Box(modifier = Modifier.align(Alignment.TopEnd), contentAlignment = Alignment.Center) {
                Icon(
                    modifier = Modifier.size(15.dp),
                    painter = painterResource(R.drawable.ic_circle),
                    contentDescription = null,
                    tint = if (isTransparent) Color.Transparent else icaRed,
                )
                Icon(
                    modifier = Modifier.size(13.dp),
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = if (isTransparent) Color.Transparent else icaWhite,
                )
            }
        }
    }
}

/**
 * The when is used as a value, so it must cover every StoreType; a new store type needs its own
 * splash drawable here.
 */
private fun getStoreTypeSplash(storeType: StoreType): Int = when (storeType) {
    StoreType.Nara -> R.drawable.ic_splash_nara
    StoreType.Maxi -> R.drawable.ic_splash_maxi
    StoreType.Kvantum -> R.drawable.ic_splash_kvantum
    StoreType.Supermarket -> R.drawable.ic_splash_supermarket
}

@Composable
private fun ProgressBarWithTitle(discount: Discount, bonusBasedAmount: Float, isTransparent: Boolean) {
    // Example: a 500 minimum and a 23 amount give 477; amounts above the minimum are clamped to 0
    // rather than going negative.
    val remainingAmount = (discount.minimumRequiredTransactionAmount - bonusBasedAmount).coerceAtLeast(0f)
    val formattedAmount = stringResource(R.string.amount_format, remainingAmount)

    // Becomes true 500 ms after the remaining amount reaches 0, hiding the title and bar at the
    // moment the congratulation text starts fading in.
    val delayedTransparency = remember { mutableStateOf(false) }

    // Update the transparency state with delay if remaining amount is zero
    LaunchedEffect(remainingAmount) {
        // A rise back above zero makes the title and bar visible again at once, without any delay.
        if (remainingAmount <= 0f) {
            delay(500)
            delayedTransparency.value = true
        } else {
            delayedTransparency.value = false
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.bulk_discount_remaining_amount, formattedAmount),
                color = if (!isTransparent && !delayedTransparency.value) icaWhite else Color.Transparent,
                style = mssTypography.body1,
            )
            Spacer(Modifier.height(11.dp))
            // The bar keeps its space while hidden, so the congratulation text overlays it in the
            // same Box without moving the layout.
            ProgressBar(
                bonusBasedAmount = bonusBasedAmount,
                purchaseRequirementAmount = discount.minimumRequiredTransactionAmount,
                isTransparent = isTransparent || delayedTransparency.value,
            )
            Spacer(Modifier.height(5.dp))
        }
        // Fades in with the same 500 ms delay as the hidden title, so the two texts swap in place.
        AnimatedVisibility(
            visible = remainingAmount <= 0f,
            enter = fadeIn(animationSpec = tween(delayMillis = 500)),
            exit = fadeOut(),
        ) {
            // The text is set from the discount value in an effect, so it changes when a different
            // discount is passed.
            var text by remember { mutableStateOf("") }
            LaunchedEffect(discount) {
                text = "Snyggt! Du har nått ${discount.value} rabatt."
            }
            // The colour turns transparent as soon as an amount remains, so the text is gone
            // during the fade-out as well.
            Text(
                text = text,
                color = if (remainingAmount <= 0f) icaWhite else Color.Transparent,
                lineHeight = 23.sp,
                textAlign = TextAlign.Start,
                maxLines = 2,
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        text = "Snyggt! Du har nått ${discount.value} rabatt."
                    }
                },
                style = mssTypography.body1,
            )
        }
    }
}

/**
 * A 10 dp tall bar with the fill drawn over the track in one Box.
 */
@Composable
fun ProgressBar(bonusBasedAmount: Float, purchaseRequirementAmount: Float, isTransparent: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp),
    ) {
        ProgressBarBackground(isTransparent = isTransparent)
        ProgressBarLine(bonusBasedAmount, purchaseRequirementAmount, isTransparent = isTransparent)
    }
}

@Composable
private fun ProgressBarBackground(isTransparent: Boolean) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Starting half a height in and stopping one full height before the edge lets the round
        // caps, which reach half the stroke width past each end, fit inside the canvas; example:
        // 200 by 10 px draws from 5 to 190 and covers 0 to 195.
        val startX = size.height / 2
        val startY = size.height / 2
        val endX = size.width - size.height
        val endY = size.height / 2
        drawLine(
            color = if (isTransparent) Color.Transparent else icaPinkSpecial,
            start = Offset(startX, startY),
            end = Offset(endX, endY),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
        )
    }
}

@Composable
private fun ProgressBarLine(
    bonusBasedAmount: Float,
    purchaseRequirementAmount: Float,
    isTransparent: Boolean,
) {
    // Seeded with the current ratio so the first frame shows the real progress instead of
    // animating up from zero.
    val targetProgress = remember {
        mutableFloatStateOf(
            (bonusBasedAmount / purchaseRequirementAmount),
        )
    }
    // Each new target is approached over 800 ms with a fast start and slow finish.
    val progress by animateFloatAsState(
        targetValue = targetProgress.floatValue,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label = "",
    )

    // Only a change in the amount updates the target; a different minimum with the same amount
    // leaves the old ratio in place.
    LaunchedEffect(key1 = bonusBasedAmount) {
        targetProgress.floatValue = bonusBasedAmount / purchaseRequirementAmount
    }

    Canvas(modifier = Modifier.fillMaxSize()) {
        val startX = size.height / 2
        val startY = size.height / 2
        // At a ratio of 1 or more the fill is drawn full immediately, without waiting for the
        // animation.
        val animationProgress = if (targetProgress.floatValue < 1) {
            progress
        } else {
            1f
        }
        // Example with the 200 by 10 px canvas: a ratio of 0.046 gives an end of 8.74, past the 5
        // px start, so a short fill is drawn.
        val endX = (size.width - size.height) * animationProgress
        val endY = size.height / 2
        // Nothing is drawn until the end passes the start, so a zero amount shows an empty track
        // rather than a lone round cap; the second check keeps the fill within the track's end.
        if (endX > startX) {
            if (endX <= size.width - size.height) {
                drawLine(
                    color = if (isTransparent) Color.Transparent else icaPinkLight,
                    start = Offset(startX, startY),
                    end = Offset(endX, endY),
                    strokeWidth = size.height,
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}
