package se.valsanix.handla.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.cards.rememberIndicatorOffset
import se.valsanix.handla.compose.Colors
import se.valsanix.ids.theme.icaColors

@Composable
fun IcaTextField(
    text: String = "",
    callback: (String) -> Unit
) {
    // The field is controlled: typed text only shows once the caller passes the new value back in
    // as text.
    BasicTextField(
        value = text,
        onValueChange = {
            callback.invoke(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            // underline drawn a little below the text
            .drawBehind {
                // Converts 1 dp to pixels, since drawLine takes its stroke width in pixels.
                val strokeWidth = 1f * density
                // The 6f offset is in raw pixels, not dp, and lies outside the field's bounds.
                // Subtracting half the stroke puts the stroke's lower edge at height + 6 px; at
                // density 3 the stroke is 3 px and its centre sits at height + 4.5.
                val y = size.height + 6f - strokeWidth / 2

                drawLine(
                    color = Colors.icaRed,
                    start = Offset(0f, y),
                    end = Offset(size.width, y),
                    strokeWidth = strokeWidth
                )
            },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Done
        ),
        textStyle = TextStyle(
            color = Colors.textPrimaryDefault,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        ),
        cursorBrush = SolidColor(Colors.icaRed),
        singleLine = true,
    )
}

fun Modifier.clickableModifier(
    bounded: Boolean,
    enabled: Boolean = true,
    shouldRipple: Boolean = true, // conditionally disable ripple
    onClickLabel: String? = null,
    onClick: () -> Unit
): Modifier = composed {
    // composed gives remember a composition, so each use site keeps one interaction source across
    // recompositions.
    Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (shouldRipple) ripple(bounded) else null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = null,
        onClick = { onClick() }
    )
}

@Composable
fun FancyPagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
) {
    // The 12 dp minimum matches the largest circle, so the row's height stays fixed while circles
    // grow and shrink.
    Row(
        modifier = modifier.heightIn(min = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // With zero pages no circles are drawn.
        repeat(pagerState.pageCount) {
            val indicatorOffset by rememberIndicatorOffset(pagerState, it)

            // The size follows the offset smoothly; at 0.5 the circle is 10 dp.
            val circleSize = lerp(8.dp, 12.dp, indicatorOffset)
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(circleSize)
                    .border(
                        // border only the selected circle
                        width = if (it == pagerState.currentPage) 2.dp else 0.dp,
                        color = Colors.icaRed.copy(
                            alpha = indicatorOffset
                        ),
                        shape = CircleShape
                    )
                    // color with red for unselected and white for selected circle
                    .background(
                        color = lerp(
                            start = Colors.icaRedLightSpecial,
                            stop = Colors.icaWhite,
                            fraction = indicatorOffset
                        ),
                        shape = CircleShape
                    )
            )
        }
    }
}

@Composable
fun DotsIndicator(count: Int, selected: Int) {
    val colors = icaColors.current
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {
        items(count) {
            // If selected is outside 0 until count, no dot is highlighted.
            val size = if (it == selected) 12.dp else 8.dp
            val color = if (it == selected) colors.primary else colors.lowEmphasisOnWhite
            Spacer(modifier = Modifier
                .size(size, size)
                .graphicsLayer { shape = CircleShape; clip = true }
                .background(color))
        }
    }
}
