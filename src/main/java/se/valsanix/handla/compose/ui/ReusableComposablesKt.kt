/*
 * Reusable Compose pieces for the app: a circular heart toggle button, a plain filled circle, a
 * bordered card wrapper, a TextView-backed text and a custom-drawn switch. HeartIcon layers a
 * PerfectCircleShape background under a centred heart image, and the other composables stand
 * alone. IcaSwitch shares its on/off value with the caller through a MutableState that it flips on
 * each tap before passing the new value to its callback.
 */
package se.valsanix.handla.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.valsanix.handla.R
import se.valsanix.handla.compose.Colors
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import se.valsanix.handla.BindingAdapters
import se.valsanix.handla.extensions.dpToPx

@Composable
fun HeartIcon(
    modifier: Modifier = Modifier,
    size: Dp,
    iconSize: Dp,
    selected: Boolean = true,
    label: String? = null,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    // Clearing semantics makes the whole button a single accessibility node with this role, tag
    // and description, and a null description becomes an empty string.
    val modifierSemanticAdded =
        modifier.clearAndSetSemantics {
            // The click action is set here with its label: clickableModifier below sits inside the
            // cleared semantics, so its own action would not reach accessibility services.
            this.onClick(label = label) { onClick(); true }
            testTagsAsResourceId = true
            testTag = "heartIconButton"
            this.role = Role.Button
            this.contentDescription = contentDescription ?: ""
        }

    // Pointer taps are handled by clickableModifier and call the same onClick as the accessibility
    // action above.
    val clickableModifier = modifierSemanticAdded.clickableModifier(onClickLabel = null, onClick = onClick)
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center,
    ) {
        // When selected, the darker red fill is paired with the white filled heart; otherwise the
        // lighter fill is paired with the other drawable.
        PerfectCircleShape(
            color = if (selected) Colors.icaRedDark else Colors.icaRedSpecial,
            size = size,
        )
        val heartImage = if (selected) R.drawable.ic_saved_white else R.drawable.ic_save
        // The Row is given the same size as the circle, so the smaller icon is centred on it.
        Row(
            modifier = Modifier.size(size, size),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = heartImage),
                contentDescription = null,
                modifier = Modifier.size(iconSize, iconSize),
            )
        }
    }
}
@Composable
fun PerfectCircleShape(
    modifier: Modifier = Modifier,
    color: Color,
    size: Dp,
) {
    // The radius is half of size, so the circle exactly fills the square canvas, since drawCircle
    // centres on the canvas by default.
    Canvas(
        modifier =
            modifier
                .size(size),
        onDraw = {
            drawCircle(color = color, radius = size.toPx() / 2)
        },
    )
}

@Composable
fun StoreDiscountCard(
    modifier: Modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 6.dp, end = 4.dp),
    elevation: Dp = 2.dp,
    backgroundColor: Color,
    border: BorderStroke,
    content: @Composable () -> Unit,
) {
    // A caller that passes its own modifier replaces the default full width and padding entirely.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
        content = { content() },
    )
}

@Composable
fun HtmlText(text: String, bold: Boolean, modifier: Modifier = Modifier, gravity: Int = Gravity.START) {
    val context = LocalContext.current
    // The TextView is created once by factory, and update reapplies text, appearance and gravity
    // whenever the composable recomposes.
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = {
            BindingAdapters.setText(it, text, bold)
            it.setTextAppearance(R.style.IcaText_Regular_Large)
            it.gravity = gravity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // TextView.setLineHeight exists only from API 28, so older devices keep the
                // appearance's line spacing; 24dp is converted to pixels first.
                it.lineHeight = context.dpToPx(24.0f)
            }
        }
    )
}

@Composable
fun IcaSwitch(
    modifier: Modifier = Modifier,
    scaleFactor: Float = 2.0f,
    thumbWidth: Dp = 18.dp,
    thumbHeight: Dp = 12.dp,
    strokeWidth: Dp = 1.dp,
    checkedColor: Color = Colors.icaGreenMid,
    uncheckedColor: Color = Colors.icaGreyLight,
    switchState: MutableState<Boolean>,
    checked: (Boolean) -> Unit
) {

    // adjustedOffset is the raw dp number and is added to pixel values unconverted. With the
    // defaults, thumbRadius is 5dp, so at density 2 the checked centre is 26 + 4.5 = 30.5px and
    // the unchecked centre is 10 − 4.5 = 5.5px.
    val adjustedOffset = thumbWidth.value / 4
    val thumbRadius = (thumbHeight / 2) - 1.dp
    val animatePosition = with(LocalDensity.current) {
        if (switchState.value) {
            (thumbWidth - thumbRadius).toPx() + adjustedOffset
        } else {
            thumbRadius.toPx() - adjustedOffset
        }
    }

    // When switchState changes, the thumb centre glides between the two targets instead of
    // jumping.
    val thumbOffset = animateFloatAsState(targetValue = animatePosition)

    // scale enlarges the drawing around its centre without changing the laid-out size, so the
    // default 2.0 draws a 36×24dp switch in an 18×12dp slot.
    Canvas(modifier = modifier
        .size(width = thumbWidth, height = thumbHeight)
        .scale(scaleFactor)
        .pointerInput(switchState, checked) {
            detectTapGestures(onTap = {
                switchState.value = !switchState.value
                checked(switchState.value)
            })
        }) {

        // The track is an outline half the thumb height tall, starting at a quarter height; with
        // 12dp it spans from 3dp to 9dp.
        drawRoundRect(
            color = if (switchState.value) checkedColor else uncheckedColor,
            topLeft = Offset(x = 0f, y = thumbHeight.toPx() / 4),
            size = Size(width = thumbWidth.toPx(), height = (thumbHeight / 2).toPx()),
            cornerRadius = CornerRadius(10.dp.toPx(), 10.dp.toPx()),
            style = Stroke(width = strokeWidth.toPx())
        )

        // The thumb is drawn filled and vertically centred, and its x position comes from the
        // animated value.
        drawCircle(
            color = if (switchState.value) checkedColor else uncheckedColor,
            radius = thumbRadius.toPx(),
            center = Offset(x = thumbOffset.value, y = thumbHeight.toPx() / 2)
        )
    }
}
