/*
 * Draws a card that shows how far an amount is from a discount's minimum transaction amount, with
 * a store-type splash carrying the discount value, a remaining-amount line and a rounded progress
 * bar. BulkDiscountGamificationBar owns the shared state and can pass the amount on to
 * ProgressBarWithTitle up to 3.5 seconds late. When the discount becomes reached, it slides the
 * card down out of view and back and lets ValueSplash show a check badge. A horizontal drag,
 * handled by dragHandler, or a tap on MaximizeButton moves the card between a resting and a
 * minimized offset, and each maximize reports MaximizeBulkDiscountGamificationBar through onEvent.
 * ProgressBar layers a pink track and an animated red fill, drawn with the same geometry so a full
 * fill covers the track.
 */
package se.valsanix.mss.ui.bulkdiscount.gamificationbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.models.discount.Discount
import se.valsanix.mss.models.discount.getValue
import se.valsanix.mss.ui.common.nonScaledSp
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.preview.bulkdiscount.discount2Mock
import se.valsanix.mss.ui.theme.LocalIcaColors as localIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun BulkDiscountGamificationBar(
    bonusBasedAmount: Float,
    discount: Discount,
    isDiscountReached: Boolean,
    storeType: StoreType,
    isMinimized: Boolean,
    shouldShowWithDelay: Boolean,
    onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = localIcaColors.current
    // Seeded from isMinimized only at first composition; later changes to the parameter are not
    // read, and from then on the drag handler, the maximize button and the reached effect own this
    // value.
    val isMinimizedInternal = remember { mutableStateOf(isMinimized) }
    // Starts at 0f, so the progress bar first draws empty and then animates up once the effect
    // below applies the real amount. rememberSaveable keeps the applied amount across recreation.
    var bonusBasedAmountWithPossibleDelay by rememberSaveable { mutableFloatStateOf(0f) }
    val showOnlyReachedText = remember { mutableStateOf(false) }
    val skipOffsetAnimation = remember { mutableStateOf(false) }
    val isInitialRun = remember { mutableStateOf(true) }
    val paddingBottom = remember { mutableIntStateOf(0) }
    
    // Keyed on skipOffsetAnimation as well, so setting that flag to true restarts this effect and
    // the amount is applied before the flag is cleared. Clearing it changes the key again, which
    // reruns the effect once more with the same amount.
    LaunchedEffect(bonusBasedAmount, skipOffsetAnimation.value) {
        if (shouldShowWithDelay) {
            // The 3.5 second wait repeats on every restart, including the restart caused by
            // clearing skipOffsetAnimation.
            delay(3500L)
        }
        bonusBasedAmountWithPossibleDelay = bonusBasedAmount
        if (skipOffsetAnimation.value) {
            skipOffsetAnimation.value = false
        }
    }
    LaunchedEffect(isDiscountReached) {
        if (!isDiscountReached) {
            showOnlyReachedText.value = false
        }
        // isInitialRun is cleared by the effect keyed on isDiscountReached inside the card box, so
        // a discount already reached at first composition does not force the bar open. Setting
        // skipOffsetAnimation here holds back the slide and the check badge until the amount
        // effect, restarted by it, applies the amount.
        if (isDiscountReached && isMinimizedInternal.value && !isInitialRun.value) {
            skipOffsetAnimation.value = true
            isMinimizedInternal.value = false
            onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        BoxWithConstraints {
            val screenWidth = maxWidth
            val screenHeight = maxHeight
            val isDragging = remember { mutableStateOf(false) }
            // Pushes the card right by all but 24dp of the available width. For example, 360dp
            // gives an offset of 336dp, leaving the left edge with the maximize arrow in view.
            val minimizedOffsetX = screenWidth - 24.dp
            val defaultOffsetX = 0.dp
            val draggableOffsetY = 0.dp
            val draggableOffsetX = remember { mutableStateOf(defaultOffsetX) }
            val moving = remember { mutableStateOf(false) }
            val hidden = remember { mutableStateOf(false) }
            
            // The order of the cases matters: while a drag is active the finger position wins over
            // the minimized flag. Releasing the card springs it to 336dp or 0dp (for a 360dp
            // width), depending on the flag dragHandler leaves behind.
            val offsetX = animateDpAsState(
                targetValue = when {
                    isDragging.value -> {
                        draggableOffsetX.value
                    }
                    isMinimizedInternal.value -> {
                        minimizedOffsetX
                    }
                    else -> {
                        defaultOffsetX
                    }
                }, 
                animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy), label = ""
            )
            
            // Reached sequence: moving and hidden turn true, and the card animates down to
            // screenHeight. The listener keeps moving true because 336 is not the end value here
            // (the value is screenHeight, not 0dp). The effect below then clears hidden, the card
            // animates back to 0dp, and that finish sets moving to false, so the y offset returns
            // to draggableOffsetY.
            val animatedOffsetY = animateDpAsState(
                targetValue = if (hidden.value) screenHeight else 0.dp,
                animationSpec = tween(delayMillis = 0, durationMillis = 250, easing = FastOutLinearInEasing),
                finishedListener = {
                    // While moving, stays true until the card is back at its resting position
                    moving.value = if (moving.value) it != 0.dp else true
                },
                label = "")
    
            LaunchedEffect(animatedOffsetY.value) {
                // Once the card has slid out of view, bring it back up
                if (animatedOffsetY.value == screenHeight) {
                    hidden.value = false
                }
            }
    
            // The key is the combined boolean, so this effect reruns only when "reached and not
            // held back" flips. While skipOffsetAnimation is true the key stays false, and the
            // slide starts only after the amount effect clears it.
            LaunchedEffect(isDiscountReached && skipOffsetAnimation.value.not()) {
                if (isDiscountReached &&
                    skipOffsetAnimation.value.not()
                ) {
                    // On the first run the card is not slid away, so a discount already reached
                    // when the bar first appears shows no slide.
                    if (isInitialRun.value.not()) {
                        moving.value = true
                        hidden.value = true
                    }
                } else {
                    // Resets moving so the y offset falls back to draggableOffsetY when the
                    // discount is no longer reached or the slide is held back.
                    moving.value = false
                }
                // Cleared after the first run, so every later reached transition slides the card
                // and can force it open in the effect above.
                isInitialRun.value = false
            }
        
            Card(
                modifier = Modifier
                    .offset(
                        x = offsetX.value,
                        y = if (moving.value) {
                            animatedOffsetY.value
                        } else {
                            draggableOffsetY
                        }
                    )
                    .pointerInput(Unit, dragHandler(
                        minimizedOffsetX,
                        defaultOffsetX,
                        isDragging,
                        isMinimizedInternal,
                        draggableOffsetX,
                        50.dp,
                        onEvent,
                    ))
                    .onGloballyPositioned {
                        paddingBottom.intValue = it.size.height
                    }
                    .animateContentSize(),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = colors.backgroundOverlay,
                elevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier.padding(end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button only maximizes; minimizing happens only through a drag.
                    MaximizeButton {
                        isMinimizedInternal.value = false
                        onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
                    }
                    ValueSplash(
                        discount = discount,
                        isDiscountReached = isDiscountReached,
                        isVisible = skipOffsetAnimation.value.not(),
                        storeType = storeType,
                        isTransparent = false
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    ProgressBarWithTitle(
                        discount = discount,
                        bonusBasedAmount = bonusBasedAmountWithPossibleDelay,
                        isTransparent = showOnlyReachedText.value
                    )
                }
            }
        }
    }
}

// Horizontal drag between the maximized and the minimized position
private fun dragHandler(
    minimizedOffsetX: Dp,
    defaultOffsetX: Dp,
    isDragging: MutableState<Boolean>,
    isMinimized: MutableState<Boolean>,
    draggableOffsetX: MutableState<Dp>,
    dragThreshold: Dp,
    onEvent: (BulkDiscountGamificationBarEvent) -> Unit,
): suspend PointerInputScope.() -> Unit = {
    detectHorizontalDragGestures(
        onDragStart = {
            draggableOffsetX.value = if (isMinimized.value) minimizedOffsetX else defaultOffsetX
            isDragging.value = true
        },
        onDragEnd = {
            if (isMinimized.value && draggableOffsetX.value < minimizedOffsetX - dragThreshold) {
                isMinimized.value = false
                onEvent(BulkDiscountGamificationBarEvent.MaximizeBulkDiscountGamificationBar)
            } else if (!isMinimized.value && draggableOffsetX.value > defaultOffsetX + dragThreshold) {
                // Minimizing emits no event; only the maximize path reports through onEvent.
                isMinimized.value = true
            }
            isDragging.value = false
        },
        onDragCancel = {
            isDragging.value = false
        }
    ) { change, dragAmount ->
        change.consume()
        // dragAmount is in pixels and is converted with the pointer scope's density. The clamp
        // keeps the card between the open and minimized offsets, so overshooting drags stop at the
        // ends.
        draggableOffsetX.value = (draggableOffsetX.value + dragAmount.toDp())
            .coerceAtLeast(defaultOffsetX)
            .coerceAtMost(minimizedOffsetX)
    }
}

/**
 * A tap target at least 66dp tall with a left-angle icon that forwards clicks without a ripple.
 */
@Composable
internal fun MaximizeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colors = localIcaColors.current
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 66.dp)
            .padding(start = 5.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_angle_left),
            contentDescription = "",
            tint = colors.constantWhite
        )
    }
}

/**
 * Stacks the store splash, the discount value and a check badge in a 46dp square. isTransparent
 * turns every color transparent while keeping the layout size.
 */
@Composable
fun ValueSplash(
    discount: Discount,
    isDiscountReached: Boolean,
    isVisible: Boolean,
    storeType: StoreType,
    isTransparent: Boolean
) {
    val colors = localIcaColors.current
    Box(
        Modifier.size(46.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = getStoreTypeSplash(storeType)),
            modifier = Modifier.size(46.dp),
            contentDescription = null,
            tint = if (isTransparent) Color.Transparent else colors.brandICAStammisPink
        )
        
        Text(
            text = discount.getValue(),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Black,
            style = mssTypography.h2,
            color = if (isTransparent) Color.Transparent else colors.brandICAStammisRed,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 17.sp.nonScaledSp
        )

        // Shown only when the discount is reached and the caller allows it; it scales in after a
        // 600ms delay and scales out with no delay.
        AnimatedVisibility(
            visible = isDiscountReached && isVisible,
            modifier = Modifier
                .align(alignment = Alignment.TopEnd),
            enter = scaleIn(
                animationSpec = tween(
                    delayMillis = 600,
                    easing = FastOutLinearInEasing
                )
            ),
            exit = scaleOut()
        ) {
            Box(
                Modifier.align(alignment = Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle),
                    contentDescription = null,
                    tint = if (isTransparent) Color.Transparent else colors.accent,
                    modifier = Modifier
                        .size(15.dp)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null,
                    tint = if (isTransparent) Color.Transparent else colors.constantWhite,
                    modifier = Modifier
                        .size(13.dp)
                )
            }
        }
    }
}

/**
 * An exhaustive when expression, so each StoreType needs its own splash drawable for this to
 * compile.
 */
private fun getStoreTypeSplash(storeType: StoreType) = when (storeType) {
    StoreType.Nara -> R.drawable.ic_splash_nara
    StoreType.Maxi -> R.drawable.ic_splash_maxi
    StoreType.Kvantum -> R.drawable.ic_splash_kvantum
    StoreType.Supermarket -> R.drawable.ic_splash_supermarket
}

/**
 * Works out the remaining amount and cross-fades from the "remaining" text and bar to the discount
 * text once nothing is left.
 */
@Composable
private fun ProgressBarWithTitle(
    discount: Discount,
    bonusBasedAmount: Float,
    isTransparent: Boolean
) {
    val colors = localIcaColors.current
    // Clamped at zero, so overshooting the minimum shows no negative remainder. For example, a
    // minimum of 500 and an amount of 23 gives 477, and 520 gives 0.
    var restAmount = discount.minimumRequiredTransactionAmount - bonusBasedAmount
    if (restAmount < 0f) {
        restAmount = 0f
    }
    val restAmountStringRepresentation = stringResource(
        R.string.amount_format,
        restAmount,
    )
    
    val pureTransparent = remember { mutableStateOf(false) }
    
    // Hides the remaining text and bar 500ms after the remainder reaches zero, matching the 500ms
    // fade-in delay below so the two texts do not overlap. A nonzero remainder shows them again at
    // once.
    LaunchedEffect(restAmount) {
        if (restAmount <= 0f) {
            delay(500)
            pureTransparent.value = true
        }
        else {
            pureTransparent.value = false
        }
    }
    
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(
                    id = R.string.bulk_discount_remaining_amount,
                    restAmountStringRepresentation
                ),
                style = mssTypography.body1,
                color = if (isTransparent || pureTransparent.value) Color.Transparent else colors.constantWhite
            )
            Spacer(modifier = Modifier.height(11.dp))
            ProgressBar(
                bonusBasedAmount = bonusBasedAmount,
                purchaseRequirementAmount = discount.minimumRequiredTransactionAmount,
                isTransparent = isTransparent || pureTransparent.value
            )
            Spacer(modifier = Modifier.height(5.dp))
        }
        
        androidx.compose.animation.AnimatedVisibility(
            visible = restAmount <= 0f,
            enter = fadeIn(animationSpec = tween(delayMillis = 500), 0f),
            exit = fadeOut()
        ) {
            val text = remember { mutableStateOf("") }

        // Rebuilt only when discount changes; the layout callback below can replace this text.
        LaunchedEffect(discount) {
            text.value = "${discount.value} rabatt"
        }
    
        Text(
                text = text.value,
                style = mssTypography.body1,
                textAlign = TextAlign.Start,
                lineHeight = 23.sp,
                color = if (restAmount <= 0) colors.constantWhite else Color.Transparent,
                maxLines = 2,
                onTextLayout = {
                    if (it.hasVisualOverflow) {
                        text.value = "Snyggt! Du har nått ${discount.value} rabatt."
                    }
                }
            )
        }
    }
}

/**
 * Fixes the bar at 10dp tall and draws the fill over the track in the same box, so both canvases
 * share one size.
 */
@Composable
fun ProgressBar(
    bonusBasedAmount: Float,
    purchaseRequirementAmount: Float,
    isTransparent: Boolean) 
{
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ProgressBarBackground(isTransparent = isTransparent)
        ProgressBarLine(
            bonusBasedAmount = bonusBasedAmount,
            purchaseRequirementAmount = purchaseRequirementAmount,
            isTransparent = isTransparent
        )
    }
}

@Composable
private fun ProgressBarBackground(isTransparent: Boolean) {
    val colors = localIcaColors.current
    Canvas(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The stroke is as thick as the canvas is tall, and round caps extend half a stroke past
        // each end. Starting at half a stroke keeps the left cap inside the canvas. For example, a
        // 200px by 10px canvas draws from 5 to 190, so the caps cover 0 to 195.
        val strokeWidth = size.height

        val startX = strokeWidth / 2
        val startY = strokeWidth / 2

        val endX = size.width - strokeWidth
        val endY = strokeWidth / 2

        drawLine(
            color = if (isTransparent) Color.Transparent else colors.brandICAStammisPink,
            start = Offset(x = startX, y = startY),
            end = Offset(x = endX, y = endY),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}

@Composable
private fun ProgressBarLine(
    bonusBasedAmount: Float,
    purchaseRequirementAmount: Float,
    isTransparent: Boolean
) {
    val colors = localIcaColors.current
    // Held in state so the LaunchedEffect can update it; it is the ratio of the amount to the
    // requirement, for example 250 of 500 gives 0.5.
    val startPercent = remember {
        mutableFloatStateOf(bonusBasedAmount / purchaseRequirementAmount)
    }

    LaunchedEffect(bonusBasedAmount) {
        startPercent.floatValue = bonusBasedAmount /
                purchaseRequirementAmount
    }

    // Animates the fill over 800ms from the previous ratio to the new one.
    val width = animateFloatAsState(
        targetValue = startPercent.floatValue,
        animationSpec = tween(
            durationMillis = 800,
            easing = FastOutSlowInEasing
        ),
        label = ""
    )

    Canvas(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val strokeWidth = size.height

        val startX = strokeWidth / 2
        val startY = strokeWidth / 2

        // Below a ratio of 1, the end follows the animated ratio; at 1 or above, it jumps straight
        // to the full track end without animating. For example, on a 200px by 10px canvas a ratio
        // of 0.5 ends at 95.
        val endX = (size.width - strokeWidth) * if (
            startPercent.floatValue < 1f
        ) {
            width.value
        }
        else {
            1f
        }
        val endY = strokeWidth / 2

        // Skips drawing when the end would not pass the start, for example a ratio of 0.02 giving
        // 3.8, so a tiny amount shows no dot. The upper limit keeps the fill within the track's
        // end.
        if (endX > startX && endX <= (size.width - strokeWidth)) {
            drawLine(
                color = if (isTransparent) Color.Transparent else colors.brandICAStammisRed,
                start = Offset(x = startX, y = startY),
                end = Offset(x = endX, y = endY),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
    }
}

/**
 * Each preview passes shouldShowWithDelay as false, so the amount effect applies the amount
 * without the 3.5 second wait.
 */
@Preview(showBackground = false)
@Composable
fun BulkDiscountGamificationBarPreview() {
    val discount = discount2Mock
    val storeType = StoreType.Kvantum
    BulkDiscountGamificationBar(
        bonusBasedAmount = 23f,
        discount = discount,
        isDiscountReached = false,
        storeType = storeType,
        isMinimized = false,
        shouldShowWithDelay = false,
        onEvent = {}
    )
}

@Preview(showBackground = false)
@Composable
fun BulkDiscountGamificationBarDiscountReachedPreview() {
    val discount = discount2Mock
    val storeType = StoreType.Kvantum
    // Uses an amount of 499 against discount2Mock with isDiscountReached left false, so the
    // reached slide and check badge are not triggered.
    BulkDiscountGamificationBar(
        bonusBasedAmount = 499f,
        discount = discount,
        isDiscountReached = false,
        storeType = storeType,
        isMinimized = false,
        shouldShowWithDelay = false,
        onEvent = {}
    )
}

@Preview(showBackground = false)
@Composable
fun BulkDiscountGamificationBarMinimizedPreview() {
    val discount = discount2Mock
    val storeType = StoreType.Kvantum
    // isMinimized true seeds the internal flag, so the card starts at the minimized offset with
    // only its 24dp edge in view.
    BulkDiscountGamificationBar(
        bonusBasedAmount = 23f,
        discount = discount,
        isDiscountReached = false,
        storeType = storeType,
        isMinimized = true,
        shouldShowWithDelay = false,
        onEvent = {}
    )
}
