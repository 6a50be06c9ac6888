/*
 * Renders a 44×22 dp pill-shaped toggle switch. Its knob is a circle drawn on a Canvas, and a
 * float animation slides it between two x positions. When the switch is enabled, the track fill
 * cross-fades over 200 ms. Container, border and knob colors come from helpers keyed on checked
 * and enabled, and a checkmark icon scales in with an overshoot whenever checked is true. The
 * switch holds no state of its own: a tap reports the negated value through onSwitch, and the
 * caller must pass it back as checked before anything moves. A preview composable shows four
 * instances under headings drawn by a private text helper.
 */
package se.valsanix.ids.components.forms

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.R
import se.valsanix.ids.common.borderColor
import se.valsanix.ids.common.borderToggleable
import se.valsanix.ids.common.containerColor
import se.valsanix.ids.common.switchContentColor
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.theme.icaColors

/**
 * The checked parameter is the only source of truth, and onSwitch receives !checked. All inner
 * semantics are replaced by one content description, so accessibility services announce a single
 * string for the whole switch.
 */
@Composable fun IcaSwitchButton(modifier: Modifier = Modifier,
                                checked: Boolean,
                                enabled: Boolean = true,
                                label: String? = null,
                                contentDescription: String? = null,
                                onSwitch: (Boolean) -> Unit) {

    val colors = icaColors.current
    val containerColor by containerColor(checked, enabled)
    val borderColor by borderColor(checked, enabled)
    val switchColor by switchContentColor(checked, enabled)
    // The fill animates only between the selected and default input fill colors. It is shown only
    // when enabled; a disabled switch paints containerColor instead, so no cross-fade is visible.
    val animatedFillColor by
        animateColorAsState(
            targetValue = if (checked) colors.inputControlFillSelected else colors.inputControlFillDefault,
            animationSpec = tween(200, easing = FastOutSlowInEasing))

// An explicit contentDescription always wins. Otherwise the label gets a state suffix, e.g. label
// "Ljud" with checked true gives "Ljud på", and a null label gives just "på" or "av".
val description =
    contentDescription
        ?: if (checked) {
            label?.let { "$it på" } ?: "på"
        } else {
            label?.let { "$it av" } ?: "av"
        }

        val density = LocalDensity.current
        // Unchecked knob x is 7 dp (the radius) plus 8 dp, or 15 dp. With the 4 dp shift applied
        // in drawCircle the center lands at 11 dp, so the 14 dp knob spans 4–18 dp and leaves a 4
        // dp gap at the left edge.
        val defaultSwitchXOffset = with(density) {
            7.dp.toPx() + 8.dp.toPx()
        }
    // Checked x is 44 − 7 = 37 dp, shifted to a 33 dp center. The knob then spans 26–40 dp,
    // mirroring the 4 dp gap at the right edge of the 44 dp track.
    val checkedSwitchXOffset = with(density) {
        (44.dp - 7.dp).toPx()
    }

        val switchXOffset = if (checked) {
            checkedSwitchXOffset
        } else {
            defaultSwitchXOffset
        }

        // Both targets are already in pixels, so this animates pixels directly. The Canvas draw
        // lambda reads the animated value, so each frame redraws the knob at its new position.
        val animatedSwitchXOffset by animateFloatAsState(targetValue = switchXOffset)




    val buttonShape = IcaCornerRadius.radiusRound

    // The caller's modifier comes first, so the parent's alignment and padding apply outside the
    // track. Clipping before background keeps the fill inside the rounded shape, and size fixes
    // the track at 44×22 dp regardless of the caller.
    Box(
            modifier = modifier
                .clearAndSetSemantics { this.contentDescription = description }
                .clip(RoundedCornerShape(buttonShape))
                .borderToggleable(true, 1.dp, borderColor, buttonShape)
                .background(if (enabled) animatedFillColor else containerColor)
                .size(44.dp, 22.dp)
    ) {
        // Draw custom circle using Canvas
        Canvas(modifier =
                   Modifier
                        .clip(RoundedCornerShape(buttonShape))
                        .fillMaxSize()
                        .scale(1f)
                        .clickable (enabled = enabled) { onSwitch(!checked) }
        )
        {
            // Draw the circle at the calculated position
            val actualYOffset = 11.dp.toPx()
            // A y of 11 dp is half the 22 dp height, so with a 7 dp radius the knob keeps 4 dp
            // above and below.
            val radius = 7.dp.toPx()

            drawCircle(
                    color = switchColor,
                    radius = radius,
                    center = Offset(animatedSwitchXOffset - 4.dp.toPx(), actualYOffset)
            )
        }

        // OvershootInterpolator is wrapped as a Compose Easing, so the checkmark briefly grows
        // past full size during its 350 ms entry. The exit is a plain 100 ms shrink.
        val easing = Easing { fraction -> OvershootInterpolator().getInterpolation(fraction) }
        AnimatedVisibility(
            checked,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = scaleIn(animationSpec = tween(350, easing = easing)),
            exit = scaleOut(animationSpec = tween(100))
        ) {
            // With 6 dp start padding the 16 dp icon covers 6–22 dp, the half opposite the checked
            // knob. It is tinted with the knob color.
            Icon(painter = painterResource(R.drawable.checkbox),
                 modifier = Modifier
                     .padding(start = 6.dp)
                     .border(1.dp, Color.Transparent)
                     .size(16.dp),
                 contentDescription = null,
                 tint = switchColor
            )
        }
    }
}

/**
 * The first two switches write into remembered state, so taps toggle them. The two disabled ones
 * have fixed checked values and empty callbacks.
 */
@Composable
fun SwitchPreview() {

    var switch1 by remember { mutableStateOf(false) }
    var switch2 by remember { mutableStateOf(true) }

    Row(
        modifier = Modifier.padding(top = 8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MatrixText("Unchecked")
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp)
            ) {
                IcaSwitchButton(
                    modifier = Modifier.align(Alignment.Center),
                    checked = switch1,
                    contentDescription = "Switch av"
                ) { switch1 = it }
            }
            Spacer(modifier = Modifier.height(8.dp))
            MatrixText("Checked")
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp)
            ) {
                IcaSwitchButton(
                    modifier = Modifier.align(Alignment.Center),
                    checked = switch2,
                    contentDescription = "Switch på"
                ) { switch2 = it }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            MatrixText("Disabled")
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp)
            ) {
                // No contentDescription is passed, so the announced text is built from the label,
                // e.g. "Inaktiverat val av".
                IcaSwitchButton(
                    modifier = Modifier.align(Alignment.Center),
                    checked = false,
                    enabled = false,
                    label = "Inaktiverat val"
                ) { }
            }
            Spacer(modifier = Modifier.height(8.dp))
            MatrixText("Disabled")
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp)
            ) {
                IcaSwitchButton(
                    modifier = Modifier.align(Alignment.Center),
                    checked = true,
                    enabled = false,
                    label = "Inaktiverat val 2"
                ) { }
            }
        }
    }
}

/**
 * Heading text for the preview: 16 sp semibold with a 24 sp line height and 16 dp top padding.
 */
@Composable
private fun MatrixText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(top = 16.dp),
        color = IcaTheme.colors.foregroundPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.W600,
        fontFamily = icaTextFamily,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp
    )
}
