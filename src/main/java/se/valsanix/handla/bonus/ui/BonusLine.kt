/*
 * Draws a horizontal bonus progress line with level markers, plus the text, Lottie and panel
 * pieces shown around it. BonusLine turns startBonusAnimation into a timed sequence: a delay, an
 * optional extra-level reveal that calls pinkNoticeShown, and then a target point value. An
 * integer tween carries that target to the Canvas, which maps points to pixels with
 * getAnimatedBonusPointsInPx. Each BonusLevelIndicator reads the same animated value, so its
 * markers switch to their reached images as the line passes their thresholds. When the target
 * reaches MAX_BONUS, fullBonusReached is called after a further wait.
 */
package se.valsanix.handla.bonus.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.delay

import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

/**
 * Renders BonusLine with fixed sample values: 2773 points, extra level active and no animation, so
 * the line sits at zero. The trailing positional lambda fills pinkNoticeShown.
 */
@Composable
fun BonusLinePreview() {

    BonusLine(
        bonusPoints = 2773,
        isExtraBonusLevelActive = true,
        startBonusAnimation = false,
        shouldAnimateExtraBonusLevel = false,
        showBonusLevels = true,
        initiallyAnimated = false,
        fullBonusReached = {}, {}
    )

}

/**
 * Owns the animation timeline: callers flip startBonusAnimation to true to run it once and back to
 * false to reset the line to zero. bonusPoints is the final value to show, and initiallyAnimated
 * lets the pink panel start visible without replaying the reveal.
 */
@Composable
fun BonusLine(
    bonusPoints: Int,
    isExtraBonusLevelActive: Boolean,
    startBonusAnimation: Boolean = false,
    shouldAnimateExtraBonusLevel: Boolean,
    showBonusLevels: Boolean,
    initiallyAnimated: Boolean,
    fullBonusReached: () -> Unit,
    pinkNoticeShown: () -> Unit
) {
    // Zero delay, used as the delayMillis of the panel fade-in.
    val animImmediately = 0
    val animDefault = 1000

    val bonusAnimSlow = 1500

    // Bonus points at which the full bonus is reached
    val BONUS_ANIMATION_STOP_POINT = BonusScreenViewModel.MAX_BONUS

    // Written from inside the Canvas draw block and read back in the same draw to turn points into
    // pixels.
    var canvasWidth by remember { mutableFloatStateOf(0f) }

    // Target value for the bonus points animation, adjusted so that the line end
    // does not stop right next to a level marker
    var animatedBonusPointsTarget by remember { mutableIntStateOf(0) }

    // Controls only the pink ExtraBonusLevelPanel. The indicators keep their own flag, which flips
    // after 1000 ms rather than 2000 ms, so markers slide before the panel fades in.
    var extraBonusLevelAnimationStarted by remember { mutableStateOf(initiallyAnimated) }

    // Keyed only on startBonusAnimation, so a change to bonusPoints while this effect is waiting
    // is not picked up until the flag changes again.
    LaunchedEffect(key1 = startBonusAnimation) {
        if (startBonusAnimation) {
            // Captured before the delays, so the target is built from the value current when the
            // animation started.
            val bonusPointsValueToShowWhenDone = bonusPoints

            // Special case: if we should perform an extra bonus level animation, it is done before the regular bonus animation

            if (shouldAnimateExtraBonusLevel) {
                // The complete delay:
                val totalDelay = 2000

                // With the extra-level reveal the wait is 2000 ms instead of the default 1000 ms,
                // which leaves room for the indicators' 1000 ms slide.
                delay(totalDelay.toLong())

                extraBonusLevelAnimationStarted = true
                pinkNoticeShown()
            } else {
                delay(animDefault.toLong())
            }

            // Setting target variable to calculated bonusvalue, so that the underlying animation can start
            animatedBonusPointsTarget = getVisibilityAdjustedPointsValue(
                bonusPointsValueToShowWhenDone, isExtraBonusLevelActive
            )
        } else {
            // Resetting to zero makes the tween run the line back to the start.
            animatedBonusPointsTarget = 0
        }
    }

    // Re-runs on every new target. A target below the stop point does nothing here.
    LaunchedEffect(key1 = animatedBonusPointsTarget) {
        if (animatedBonusPointsTarget >= BONUS_ANIMATION_STOP_POINT) {
            val bonusAnimationTotalTime = 1800
            // 1800 ms outlasts the 1500 ms tween started by the same target change, so the
            // callback fires after the line has visibly reached its end.
            delay(bonusAnimationTotalTime.toLong())
            fullBonusReached()
        }
    }

    // Kept as a State object and read via .value inside the Canvas and the indicators, so each
    // frame of the tween redraws the line and re-evaluates the markers.
    val animatedBonusPoints = animateIntAsState(
        targetValue = animatedBonusPointsTarget,
        animationSpec = tween(durationMillis = bonusAnimSlow, easing = FastOutSlowInEasing),
        label = ""
    )

    // animateContentSize smooths the height change when the 72 dp panel appears or disappears.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(
                animationSpec = tween(
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Colors.icaWhite
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            // The markers use maxWidth from this padded box in dp, while the line uses the Canvas
            // width in px. Both measure the same padded width, so markers and line share one
            // scale.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 32.dp, bottom = 0.dp),
            ) {
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                ) {
                    // The line's stroke width equals the canvas height, so the stroke fills the 8
                    // dp strip from x = 0 to the mapped point.
                    canvasWidth = size.width
                    drawLine(
                        color = Colors.icaRed,
                        start = Offset(0f, center.y),
                        end = Offset(
                            getAnimatedBonusPointsInPx(
                                animatedBonusPoints.value, isExtraBonusLevelActive, canvasWidth
                            ),
                            center.y
                        ),
                        strokeWidth = size.height
                    )
                }
                if (showBonusLevels) {
                    // One indicator per Level entry. TWENTY returns early unless the extra level
                    // is active.
                    Level.entries.forEach { level ->
                        BonusLevelIndicator(
                            bonusLevel = level,
                            bonusPoints = bonusPoints,
                            currentBonus = animatedBonusPoints.value,
                            canvasWidth = maxWidth,
                            isExtraBonusActive = isExtraBonusLevelActive,
                            startBonusAnimation = startBonusAnimation,
                            shouldAnimateExtraBonusLevel = shouldAnimateExtraBonusLevel
                        )
                    }
                }
            }

            // Uses the real points, not the animated ones, so the panel is never shown for a bonus
            // at or above the stop point.
            val bonusHasHitLimit = bonusPoints >= BONUS_ANIMATION_STOP_POINT
            AnimatedVisibility(
                visible = extraBonusLevelAnimationStarted && isExtraBonusLevelActive && !bonusHasHitLimit,
                enter = fadeIn(tween(1000, animImmediately)),
                exit = fadeOut(),
                content = {
                    ExtraBonusLevelPanel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(72.dp)
                            .padding(top = 4.dp)
                    )
                }
            )
        }
    }
}


/**
 * Draws one level's amount marker and dot at an animated x offset. Before its own timed reveal
 * finishes it is placed as if the extra level did not exist, then it slides one slot right.
 */
@Composable
private fun BonusLevelIndicator(
    bonusLevel: Level,
    bonusPoints: Int,
    currentBonus: Int,
    canvasWidth: Dp,
    isExtraBonusActive: Boolean,
    startBonusAnimation: Boolean,
    shouldAnimateExtraBonusLevel: Boolean
) {
    // If the extra bonus level (until 2000p) is not active, we return
    if (bonusLevel == Level.TWENTY && !isExtraBonusActive) return

    // Starts false on every first composition, independent of initiallyAnimated in BonusLine.
    val extraBonusLevelAnimationStarted = remember { mutableStateOf(false) }

    LaunchedEffect(key1 = startBonusAnimation) {
        if (startBonusAnimation && isExtraBonusActive && shouldAnimateExtraBonusLevel) {
            val totalDelay = 1000 
            
            delay(totalDelay.toLong())
            
            extraBonusLevelAnimationStarted.value = true
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {

        // For spacing inbetween the items (X markers/dots)
        val xLineMarkers = if (shouldAnimateExtraBonusLevel && isExtraBonusActive && extraBonusLevelAnimationStarted.value || !shouldAnimateExtraBonusLevel && isExtraBonusActive) 5 else 4

        // Target x = slot width × (ordinal + shift) − 24 dp, where shift is 1 once the extra level
        // is shown. Example: 300 dp, 5 slots, ordinal 1 with shift gives 60 × 2 − 24 = 96 dp.
        // Without the shift it gives 36 dp, and the tween slides between the two.
        val bonusLevelXValueInDp by animateDpAsState(
            animationSpec = tween(),
            targetValue =
            if (extraBonusLevelAnimationStarted.value)
                (canvasWidth / xLineMarkers) * (bonusLevel.ordinal + if (isExtraBonusActive) 1 else 0) - 24.dp
            else
                (canvasWidth / xLineMarkers) * (bonusLevel.ordinal + if (!shouldAnimateExtraBonusLevel && isExtraBonusActive) 1 else 0) - 24.dp,
            label = ""
        )

        // Same visibility rule as the slot count, used only to fade the TWENTY images in.
        val extraBonusLevelAlphaAnim by animateFloatAsState(
            targetValue = if (shouldAnimateExtraBonusLevel && isExtraBonusActive && extraBonusLevelAnimationStarted.value || !shouldAnimateExtraBonusLevel && isExtraBonusActive) 1f else 0f,
            label = ""
        )
        Box(
            modifier = Modifier
                .offset(x = bonusLevelXValueInDp)
                .semantics(mergeDescendants= false){
                    // Announces the level as its position among all levels. The total is
                    // ONE_HUNDRED_FIFTY's ordinal plus one when the extra level is active,
                    // followed by the amount from getBonusAmount in kronor.
                    val bonusLevelNumberIncludingExtra = bonusLevel.ordinal + (if (isExtraBonusActive) 1 else 0)
                    val bonusLevelNumberExcludingExtra = Level.ONE_HUNDRED_FIFTY.ordinal
                    val bonusLevelLabel = bonusLevelNumberExcludingExtra + (if (isExtraBonusActive) 1 else 0)
                    contentDescription = "Bonusnivå ${bonusLevelNumberIncludingExtra} av ${bonusLevelLabel} på ${bonusLevel.getBonusAmount()} kronor"
                }
        ) {
            // Uses the animated points, so the light image appears only when the moving line
            // passes this level's threshold.
            val showHyllorBonusWithMarker =
                getMarkerResId(bonusLevel, bonusLevel.isReached(currentBonus))

            Crossfade(
                targetState = showHyllorBonusWithMarker,
                animationSpec = tween(durationMillis = 300, delayMillis = 0),
                label = ""
            ) { resId ->
                Image(
                    modifier = Modifier.alpha(if (bonusLevel == Level.TWENTY) extraBonusLevelAlphaAnim else 1f),
                    imageVector = ImageVector.vectorResource(resId),
                    contentDescription = null,
                )
            }
        }

        Box(
            modifier = Modifier
                .size(30.dp)
                .offset(x = bonusLevelXValueInDp),
            contentAlignment = Alignment.Center
        ) {
            // Mixes the animated points for reached with the final points for which dot to show,
            // so only the highest level the final bonus reaches gets the current-bonus dot.
            val markerResId =
                getMarkerDotResId(bonusLevel, bonusLevel.isReached(currentBonus), bonusPoints)

            Crossfade(
                targetState = markerResId,
                modifier = Modifier,
                animationSpec = tween(durationMillis = 300, delayMillis = 0),
                label = ""
            ) { resId ->
                Image(
                    modifier = Modifier
                        .alpha(if (bonusLevel == Level.TWENTY) extraBonusLevelAlphaAnim else 1f)
                        .align(Alignment.Center)
                        .size(24.dp),
                    painter = painterResource(resId),
                    contentDescription = null
                )
            }
        }
    }
}


/**
 * Shows text at 32 sp, an 8 sp space and the bonus_max_unit string at 20 sp, all on one line.
 */
@Composable
fun ValueText(modifier: Modifier = Modifier, text: String, color: Color = Colors.icaRed) {
    Text(
        modifier = modifier, text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontSize = 32.sp,
                )
            ) {
                append(text)
            }
            withStyle(style = SpanStyle(fontSize = 8.sp)) {
                append(" ")
            }
            withStyle(
                style = SpanStyle(
                    fontSize = 20.sp
                )
            ) {
                append(stringResource(R.string.bonus_max_unit))
            }
        }, style = ComposableFonts.typographyBonus.h1, fontWeight = FontWeight.Black, color = color,
        maxLines = 1

    )
}

/**
 * Shows the bold hurray string followed by the info string, centred.
 */
@Composable
fun CelebrationText(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.bonus_max_value_reached_hurray))
            }
            append(" ")
            append(stringResource(R.string.bonus_max_value_reached_info))
        },
        style = ComposableFonts.typographyBonus.body1,
        color = Colors.icaGreyDark,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp
    )
}


/**
 * Plays the raw Lottie composition once, as animateLottieCompositionAsState defaults to one
 * iteration. Passing progress as a lambda lets the animation read it at draw time.
 */
@Composable
fun TuschAnimation(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.lottie_animation_bonus_tusch)
    )
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.FillWidth,
        clipToCompositionBounds = false
    )

}


/**
 * An empty rounded pink surface whose size comes entirely from the caller's modifier.
 */
@Composable
fun ExtraBonusLevelPanel(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = Colors.icaPinkLightest,
        content = {}
    )
}


/**
 * Kronor amount for each level, used only in the accessibility description.
 */
private fun Level.getBonusAmount(): Int = when (this) {
    Level.TWENTY -> 20
    Level.TWENTY_FIVE -> 25
    Level.FIFTY -> 50
    Level.SEVENTY_FIVE -> 75
    Level.ONE_HUNDRED_FIFTY -> 150
}


/**
 * Picks the light variant of each amount image once the level is reached, otherwise the normal
 * variant.
 */
private fun getMarkerResId(bonusLevel: Level, isReached: Boolean): Int = when (bonusLevel) {
    Level.TWENTY -> if (isReached) R.drawable.ic_voucher_step_20_light else R.drawable.ic_voucher_step_20
    Level.TWENTY_FIVE -> if (isReached) R.drawable.ic_voucher_step_25_light else R.drawable.ic_voucher_step_25
    Level.FIFTY -> if (isReached) R.drawable.ic_voucher_step_50_light else R.drawable.ic_voucher_step_50
    Level.SEVENTY_FIVE -> if (isReached) R.drawable.ic_voucher_step_75_light else R.drawable.ic_voucher_step_75
    Level.ONE_HUNDRED_FIFTY -> if (isReached) R.drawable.ic_voucher_step_150_light else R.drawable.ic_voucher_step_150
}

/**
 * A reached level gets the current dot while the final bonus stays below the next level's
 * threshold, and the passed dot above it. Example: TWENTY reached with bonusPoints below
 * LEVEL1_MIN shows current. The last level shows current whenever it is reached, since nothing
 * lies above it.
 */
private fun getMarkerDotResId(bonusLevel: Level, isReached: Boolean, bonusPoints: Int): Int =
    when (bonusLevel) {
        Level.TWENTY -> if (isReached && bonusPoints < BonusScreenViewModel.LEVEL1_MIN) R.drawable.ic_bonus_marker_level_current_bonus else if (isReached) R.drawable.ic_bonus_marker_level_passed else R.drawable.ic_bonus_marker_level
        Level.TWENTY_FIVE -> if (isReached && bonusPoints < BonusScreenViewModel.LEVEL2_MIN) R.drawable.ic_bonus_marker_level_current_bonus else if (isReached) R.drawable.ic_bonus_marker_level_passed else R.drawable.ic_bonus_marker_level
        Level.FIFTY -> if (isReached && bonusPoints < BonusScreenViewModel.LEVEL3_MIN) R.drawable.ic_bonus_marker_level_current_bonus else if (isReached) R.drawable.ic_bonus_marker_level_passed else R.drawable.ic_bonus_marker_level
        Level.SEVENTY_FIVE -> if (isReached && bonusPoints < BonusScreenViewModel.MAX_BONUS) R.drawable.ic_bonus_marker_level_current_bonus else if (isReached) R.drawable.ic_bonus_marker_level_passed else R.drawable.ic_bonus_marker_level
        Level.ONE_HUNDRED_FIFTY -> if (isReached) R.drawable.ic_bonus_marker_level_current_bonus else R.drawable.ic_bonus_marker_level
    }

/**
 * Each level's threshold is the matching BonusScreenViewModel constant, from LEVEL_BOOST_MIN for
 * TWENTY up to MAX_BONUS for ONE_HUNDRED_FIFTY.
 */
private fun Level.isReached(currentBonus: Int) = when (this) {
    Level.TWENTY -> currentBonus >= BonusScreenViewModel.LEVEL_BOOST_MIN
    Level.TWENTY_FIVE -> currentBonus >= BonusScreenViewModel.LEVEL1_MIN
    Level.FIFTY -> currentBonus >= BonusScreenViewModel.LEVEL2_MIN
    Level.SEVENTY_FIVE -> currentBonus >= BonusScreenViewModel.LEVEL3_MIN
    Level.ONE_HUNDRED_FIFTY -> currentBonus >= BonusScreenViewModel.MAX_BONUS
}


/**
 * Maps points to an x pixel after clamping at MAX_BONUS. Without the extra level the scale is
 * linear over the full width.
 */
private fun getAnimatedBonusPointsInPx(
    bonusPoints: Int, isExtraBonusLevelActive: Boolean, canvasWidthInPx: Float
): Float {
    val pointsToPlotOnScreen =
        if (bonusPoints > BonusScreenViewModel.MAX_BONUS) BonusScreenViewModel.MAX_BONUS else bonusPoints
    var bonusAnimationMaxValueInPx: Float

    if (isExtraBonusLevelActive) {
        // The first 40% of the line covers 0-2000 points, the rest covers 2000-8000 points
        bonusAnimationMaxValueInPx = canvasWidthInPx * 0.4f
        // Below LEVEL1_MIN the points are spread linearly over the first 40 % of the width.
        if (pointsToPlotOnScreen < BonusScreenViewModel.LEVEL1_MIN) return (bonusAnimationMaxValueInPx / BonusScreenViewModel.LEVEL1_MIN) * pointsToPlotOnScreen

        // Above it, each point adds 0.6 × width / 6000 px. Example: width 1000 px gives 0.1 px per
        // point, so LEVEL1_MIN + 3000 maps to 400 + 300 = 700 px.
        return bonusAnimationMaxValueInPx + (canvasWidthInPx * 0.6f / 6000) * (pointsToPlotOnScreen - BonusScreenViewModel.LEVEL1_MIN)
    } else {
        bonusAnimationMaxValueInPx = canvasWidthInPx
    }

    return (bonusAnimationMaxValueInPx / BonusScreenViewModel.MAX_BONUS) * pointsToPlotOnScreen
}

// Moves point values that would end the line right next to a level marker to a value
// further away from it, and caps the result at 8000
private fun getVisibilityAdjustedPointsValue(
    bonusPointsValue: Int, isExtraBonusLevelActive: Boolean
) = if (isExtraBonusLevelActive) {
    // Range ends are exclusive, so exact marker values such as 1000 or 2000 pass through
    // unchanged. Example: 1700 becomes 1650, 2100 becomes 2250 and 9000 becomes 8000.
    when (bonusPointsValue) {
        in 651..<1000 -> 650
        in 1001..<1150 -> 1150
        in 1651..<2000 -> 1650
        in 2001..<2250 -> 2250
        in 3351..<4000 -> 3350
        in 4001..<4250 -> 4250
        in 5351..<6000 -> 5350
        in 6001..<6250 -> 6250
        in 7351..<8000 -> 7350
        else -> if (bonusPointsValue > 8000) 8000 else bonusPointsValue
    }
} else {
    // Same idea with wider bands for the layout without the extra level. Example: 1800 becomes
    // 1500 and 6100 becomes 6250.
    when (bonusPointsValue) {
        in 1501..<2000 -> 1500
        in 2001..<2250 -> 2250
        in 3501..<4000 -> 3500
        in 4001..<4250 -> 4250
        in 5501..<6000 -> 5500
        in 6001..<6250 -> 6250
        in 7501..<8000 -> 7500
        else -> if (bonusPointsValue > 8000) 8000 else bonusPointsValue
    }
}
