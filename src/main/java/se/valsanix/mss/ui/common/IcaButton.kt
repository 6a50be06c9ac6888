/*
 * Draws pill-shaped and circular Material buttons styled from LocalIcaColors, with each
 * IcaButtonSize mapped to a theme height and padding. IcaButton and IcaButtonCircular each wrap
 * onClick in a handler that drops clicks while isInProgress is true. Both pick fill and content
 * colours from the type and hand their inner layout to ButtonContent. ButtonContent lays a fading
 * progress spinner over a row of icon and text; during progress the icon and text turn
 * transparent, which keeps the button at the same width. The private getters read the composition
 * local, so they can only be called during composition.
 */
package se.valsanix.mss.ui.common

import se.valsanix.ids.components.IcaCircularProgressIndicator
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.R
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.icaButtonHeightLarge
import se.valsanix.mss.ui.theme.icaButtonHeightMedium
import se.valsanix.mss.ui.theme.icaButtonHeightSmall
import se.valsanix.mss.ui.theme.icaButtonPaddingLarge
import se.valsanix.mss.ui.theme.icaButtonPaddingMedium
import se.valsanix.mss.ui.theme.icaButtonPaddingSmall
import se.valsanix.mss.ui.theme.mssTypography

@Composable
@Suppress("MagicNumber", "UnusedPrivateMember")
@Preview
fun IcaButtonPreview() {
    // Size is left at its default, so this preview shows the Large height and padding.
    IcaButton(
        text = "Börja självscanna",
        type = IcaButtonType.Secondary,
        isInProgress = false,
        onClick = {},
    )
}

@Composable
@Suppress("MagicNumber", "UnusedPrivateMember")
@Preview
fun IcaButtonInfoPreview() {
    IcaButton(
        text = "Info",
        size = IcaButtonSize.Small,
        type = IcaButtonType.Secondary,
        onClick = {},
    )
}

/**
 * Uses the size's height as both minimum height and minimum width, so a very short label still
 * gives a button at least as wide as it is tall.
 */
@Suppress("ComplexMethod")
@Composable
fun IcaButton(
    text: String,
    modifier: Modifier = Modifier,
    type: IcaButtonType = IcaButtonType.Primary,
    size: IcaButtonSize = IcaButtonSize.Large,
    @DrawableRes icon: Int? = null,
    iconVector: ImageVector? = null,
    enabled: Boolean = true,
    isInProgress: Boolean = false,
    onClick: () -> Unit,
) {
    val height = getHeight(size)
    val padding = getPadding(size)
    val colors = LocalIcaColors.current

    // Clicks are ignored while the button shows progress
    val handleClick =
        remember(onClick, isInProgress) {
            {
                // The lambda reads the isInProgress value captured when it was remembered; keying
                // remember on both inputs makes a new handler whenever either one changes. The
                // button stays enabled and keeps its normal colours during progress, so only the
                // click is swallowed.
                if (!isInProgress) {
                    onClick()
                }
            }
        }

    // A RoundedCornerShape of 50 means 50 percent corners, which makes a pill. Only horizontal
    // content padding is set, so the height comes from the minimum size. Disabled colours come
    // from the primary palette for every type.
    Button(
        onClick = handleClick,
        modifier = modifier.defaultMinSize(minWidth = height, minHeight = height),
        enabled = enabled,
        elevation =
            ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 3.dp,
            ),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = getBackgroundColor(type),
            contentColor = getContentColor(type),
            disabledBackgroundColor = colors.buttonPrimaryFillDisabled,
            disabledContentColor = colors.buttonPrimaryOnFillDisabled,
        ),
        contentPadding = PaddingValues(start = padding, end = padding),
    ) {
        // Text, size and type are passed on so the content sizes and colours match the button
        // around it.
        ButtonContent(text, size, icon, iconVector, isInProgress, type)
    }
}

@Suppress("MagicNumber", "UnusedPrivateMember")
@Composable
@Preview
fun IcaButtonCircularPreview() {
    IcaButtonCircular(
        icon = R.drawable.ic_shopping_cart,
        onClick = {},
    )
}

/**
 * Fixes width and height to the size's height, which gives a circle holding only an icon. Its
 * elevation stays at zero when pressed, unlike IcaButton, which rises to 3dp.
 */
@Composable
fun IcaButtonCircular(
    modifier: Modifier = Modifier,
    type: IcaButtonType = IcaButtonType.Primary,
    size: IcaButtonSize = IcaButtonSize.Large,
    @DrawableRes icon: Int? = null,
    iconVector: ImageVector? = null,
    enabled: Boolean = true,
    isInProgress: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = LocalIcaColors.current

    // Clicks are ignored while the button shows progress
    val handleClick =
        remember(onClick, isInProgress) {
            {
                if (!isInProgress) {
                    onClick()
                }
            }
        }

    // Only the resting elevation is given here; any other elevation state keeps the library
    // default.
    Button(
        onClick = handleClick,
        modifier = modifier.size(getHeight(size)),
        enabled = enabled,
        elevation =
            ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            ),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = getBackgroundColor(type),
            contentColor = getContentColor(type),
            disabledBackgroundColor = colors.buttonPrimaryFillDisabled,
            disabledContentColor = colors.buttonPrimaryOnFillDisabled,
        ),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        // Passes empty text, so the row still holds a Text beside the icon, but it adds no visible
        // characters.
        ButtonContent("", size, icon, iconVector, isInProgress, type)
    }
}

/**
 * Sets icon and text size from the button size; for example, Medium gives a 22dp icon with 16sp
 * text, and Small gives 20dp with 14sp.
 */
@Composable
@Suppress("NestedBlockDepth")
fun ButtonContent(
    text: String,
    size: IcaButtonSize,
    @DrawableRes icon: Int? = null,
    iconVector: ImageVector? = null,
    isInProgress: Boolean = false,
    type: IcaButtonType = IcaButtonType.Primary,
) {
    val colors = LocalIcaColors.current
    val iconSize = when (size) {
        IcaButtonSize.Small -> 20.dp
        IcaButtonSize.Medium -> 22.dp
        IcaButtonSize.Large -> 24.dp
    }

    val textSize = when (size) {
        IcaButtonSize.Small -> 14.sp
        IcaButtonSize.Medium, IcaButtonSize.Large -> 16.sp
    }

    // The Box centres the spinner and the row on top of each other, so the spinner takes the place
    // of the label without moving the layout.
    Box(contentAlignment = Alignment.Center) {
        AnimatedVisibility(
            visible = isInProgress,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Primary buttons get a spinner in the primary on-fill colour; both Secondary and
            // White use the tertiary on-fill colour.
            IcaCircularProgressIndicator(
                color = if (type == IcaButtonType.Primary) {
                    colors.buttonPrimaryOnFillDefault
                } else {
                    colors.buttonTertiaryOnFillDefault
                },
                modifier = Modifier.size(40.dp),
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // If both a drawable and a vector are given, both are drawn, with the drawable first.
            // No spacer follows the drawable icon.
            icon?.let {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(iconSize),
                    tint = if (!isInProgress) {
                        getContentColor(type)
                    } else {
                        Color.Transparent
                    },
                )
            }

            iconVector?.let {
                Icon(
                    imageVector = iconVector,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(iconSize),
                    tint = if (!isInProgress) {
                        getContentColor(type)
                    } else {
                        Color.Transparent
                    },
                )

                // The 4dp gap after the vector icon separates it from the text.
                Spacer(Modifier.width(4.dp))
            }

            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically),
                color = if (!isInProgress) {
                    getContentColor(type)
                } else {
                    Color.Transparent
                },
                fontSize = textSize,
                style = mssTypography.button,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The same height is the minimum size of IcaButton and the fixed side of IcaButtonCircular.
 */
@Composable
private fun getHeight(size: IcaButtonSize) =
    when (size) {
        IcaButtonSize.Small -> icaButtonHeightSmall
        IcaButtonSize.Medium -> icaButtonHeightMedium
        IcaButtonSize.Large -> icaButtonHeightLarge
    }

/**
 * Used only as start and end padding on IcaButton; IcaButtonCircular uses its own fixed vertical
 * padding.
 */
@Composable
private fun getPadding(size: IcaButtonSize) =
    when (size) {
        IcaButtonSize.Small -> icaButtonPaddingSmall
        IcaButtonSize.Medium -> icaButtonPaddingMedium
        IcaButtonSize.Large -> icaButtonPaddingLarge
    }

/**
 * The White type uses the tertiary palette; this colour is used for the enabled content and for
 * the icon and text tint.
 */
@Composable
private fun getContentColor(type: IcaButtonType): Color {
    val colors = LocalIcaColors.current
    return when (type) {
        IcaButtonType.Primary -> colors.buttonPrimaryOnFillDefault
        IcaButtonType.Secondary -> colors.buttonSecondaryOnFillDefault
        IcaButtonType.White -> colors.buttonTertiaryOnFillDefault
    }
}

/**
 * Gives the enabled fill for each type, again with White mapped to the tertiary palette; disabled
 * fills are set separately by the callers.
 */
@Composable
private fun getBackgroundColor(type: IcaButtonType): Color {
    val colors = LocalIcaColors.current
    return when (type) {
        IcaButtonType.Primary -> colors.buttonPrimaryFillDefault
        IcaButtonType.Secondary -> colors.buttonSecondaryFillDefault
        IcaButtonType.White -> colors.buttonTertiaryFillDefault
    }
}
