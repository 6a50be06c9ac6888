package se.valsanix.ids.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size

/**
 * IcaButton
 *
 * The button is disabled while loading or when the state is DISABLED.
 *
 * @param modifier Modifier applied to the button
 * @param buttonText String resource id for the displayed text
 * @param accessibilityLabel Content description for the icon, defaults to the button text
 * @param isLoading Boolean indicating the button should be disabled and the loading spinner displayed
 * @param state Sets the state of the button, DEFAULT by default
 * @param color Sets the color of the button, PRIMARY by default
 * @param size Sets the size of the button, MEDIUM by default
 * @param icon Optional drawable id for the icon displayed on the button
 * @param callback Callback when clicked
 */

@Composable
fun IcaButton(
    modifier: Modifier,
    @StringRes buttonText: Int,
    accessibilityLabel: String? = null,
    isLoading: Boolean = false,
    state: Buttons.ButtonState = Buttons.ButtonState.DEFAULT,
    color: Buttons.ButtonColor = Buttons.ButtonColor.PRIMARY,
    size: Size = Size.MEDIUM,
    @DrawableRes
    icon: Int? = null,
    callback: () -> Unit
) {

    val iconSize = Buttons.getIconSize(size)
    val textSize = getTypographyFontSize(size)
    val lineHeight = getTypographyLineHeight(size)
    val buttonHeight = Buttons.getButtonHeight(size)
    val buttonHorizontalPadding = Buttons.getButtonHorizontalPadding(size)
    // With an icon, a fifth of the horizontal padding moves from the start edge to the gap between
    // icon and text. A padding of 20.dp gives a 4.dp gap and a 16.dp start padding, so the total
    // stays 20.dp.
    val iconPadding = if (icon != null) {
        buttonHorizontalPadding * 0.2f
    } else {
        0.dp
    }
    val startPadding = if (icon != null) {
        buttonHorizontalPadding - iconPadding
    } else {
        buttonHorizontalPadding
    }
    // The spinner is as tall as an icon would be at this size, which keeps the button height the
    // same while loading.
    val spinnerHeight = iconSize


    val colors = Buttons.getButtonColors(state, color)
    val spinnerColor = colors.spinnerColor

    // This is only used as the icon's content description. Without an icon it has no effect.
    val accessibilityText = accessibilityLabel ?: stringResource(buttonText)

    // The width is in pixels and stays 0 until the first layout pass, so the spinner can get a
    // zero width on its first frame.
    val contentWidth = remember { mutableIntStateOf(0) }

    // Disabled colors reuse the enabled ones, so a loading or DISABLED button keeps its look and
    // only stops taking clicks.
    Button(
        modifier = modifier.height(buttonHeight),
        onClick = { callback() },
        enabled = !isLoading && state != Buttons.ButtonState.DISABLED,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.containerColor,
            contentColor = colors.contentColor,
            disabledContainerColor = colors.containerColor,
            disabledContentColor = colors.contentColor
        ),
        elevation = ButtonDefaults.buttonElevation(
            pressedElevation = 0.45.dp
        ),
        contentPadding = PaddingValues(
            start = startPadding,
            end = buttonHorizontalPadding
        )
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            // Keeps track of the content width for the loading spinner
            modifier = Modifier.onSizeChanged {
                // This records the width of the whole content Box, icon included, so the spinner
                // can span the same width.
                contentWidth.intValue = it.width
            }
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = accessibilityText,
                        modifier = Modifier
                            .size(iconSize),
                        tint = colors.contentColor
                    )
                }
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(start = iconPadding)
                ) {
                    // Text is kept to one line so it cannot grow past the fixed button height.
                    Text(
                        text = stringResource(buttonText),
                        modifier = Modifier,
                        color = colors.contentColor,
                        fontSize = textSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = lineHeight,
                        maxLines = 1
                    )
                }
            }
            // DISABLED wins over isLoading, so a disabled button never shows the spinner. The
            // spinner is drawn over the text in the same Box rather than replacing it.
            AnimatedVisibility(
                visible = isLoading && state != Buttons.ButtonState.DISABLED,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                ButtonSpinner(
                    colors,
                    contentWidth,
                    spinnerHeight,
                    spinnerColor
                )
            }
        }
    }
}

@Preview(
    showBackground = true
)
@Composable
fun PreviewButtons() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This renders one DEFAULT, PRIMARY button per size without an icon. The group after the
        // divider repeats the sizes with an icon.
        Size.entries.forEach { size ->
            Buttons.ButtonState.entries.forEach { }
            IcaButton(
                modifier = Modifier.padding(end = 0.dp),
                buttonText = R.string.button,
                state = Buttons.ButtonState.DEFAULT,
                color = Buttons.ButtonColor.PRIMARY,
                size = size,
                icon = null,
                callback = {}
            )
            Spacer(Modifier.height(8.dp))
        }

        Spacer(Modifier.height(8.dp))
        Dividers.Divider(color = Color.Black, thickness = 1.dp)
        Spacer(Modifier.height(8.dp))

        Size.entries.forEach { size ->
            IcaButton(
                modifier = Modifier.padding(end = 0.dp),
                buttonText = R.string.button,
                state = Buttons.ButtonState.DEFAULT,
                color = Buttons.ButtonColor.PRIMARY,
                size = size,
                icon = R.drawable.ic_shopping_cart,
                callback = {}
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}
