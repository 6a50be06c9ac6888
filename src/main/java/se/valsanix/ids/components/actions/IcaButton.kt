/*
 * Draws a pill-shaped button on top of the Material3 Button, with a label, an optional icon and a
 * loading spinner, plus a preview that lays out every button size. IcaButton looks up its
 * dimensions from the size and its colors from the button state and variant, then passes them into
 * Button. While loading, the label and icon turn transparent and a spinner is drawn over them. The
 * label's layout callback writes back into remembered state that sets the vertical content
 * padding, so a wrapped label causes a second composition with more padding.
 */
package se.valsanix.ids.components.actions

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
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.common.ButtonColors
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.sizes.Buttons
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.theme.icaColors

@Composable
fun IcaButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int? = null,
    size: Size = Size.MEDIUM,
    isLoading: Boolean = false,
    accessibilityText: String? = null,
    buttonState: IcaButtons.ButtonState = IcaButtons.ButtonState.DEFAULT,
    variant: IcaButtons.ButtonVariant = IcaButtons.ButtonVariant.PRIMARY,
    onClick: () -> Unit,
) {
    // Runs before any of the size-based lookups below.
    IcaButtons.throwIfInvalidSize(size, "IcaButton")

    val typographyFontSize = size.getTypographyFontSize()
    val height = Buttons.getButtonHeight(size)
    val typographyLineHeight = size.getTypographyLineHeight()
    val padding = Buttons.getTextBoundingPadding(size)
    val edgePadding = Buttons.getEdgeToContentPadding(size)
    // The icon size takes the current system font scale as an input.
    val iconSize = Buttons.getIconSize(size, LocalConfiguration.current.fontScale)

    val colors = icaColors.current
    // Colors are resolved first by button state and then by variant.
    val colorPerState = ButtonColors.mapOfButtonColors(colors)
    val neutralSelected = IcaButtons.ButtonState.SELECTED

    // Starts at zero and is changed only by the label's onTextLayout callback. Being remembered,
    // the value persists across recompositions, so the padding chosen after one layout stays in
    // place.
    val verticalPadding = remember { mutableStateOf(0.dp) }
    // This requires the map to hold an entry for buttonState whose value for the variant is an
    // IcaButtonColorsDefault. Otherwise the !! or the cast throws during composition.
    val currentButtonColor =
        colorPerState[buttonState]!!.get(variant) as ButtonColors.IcaButtonColorsDefault
    // Only NEUTRAL buttons get an outline, and not in the SELECTED state. For example, NEUTRAL
    // with DEFAULT gets a border, while NEUTRAL with SELECTED and PRIMARY with any state get none.
    val isBorderVisible = variant == IcaButtons.ButtonVariant.NEUTRAL && buttonState != neutralSelected

    val accessibilityValue = accessibilityText ?: text
    // This text replaces the accessibility value as the state description while isLoading is true.
    val announcedStateIfLoading = "Jag laddar"

    // When loading and not disabled, the label and icon become transparent, so they keep their
    // space and the button does not resize under the spinner. When loading and DISABLED, no
    // spinner is drawn, so the content stays visible in its normal color.
    val internalColor = if (isLoading) {
        if (buttonState == IcaButtons.ButtonState.DISABLED) {
            currentButtonColor.contentColor
        } else {
            Color.Transparent
        }
    } else {
        currentButtonColor.contentColor
    }

    // Lets the button shrink below the default minimum touch target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        Button(
            modifier = modifier
                .sizeIn(minHeight = height)
                .clearAndSetSemantics {
                    role = Role.Button
                    stateDescription = if (isLoading) {
                        announcedStateIfLoading
                    } else {
                        accessibilityValue
                    }
                },
            onClick = onClick,
            enabled = !isLoading && buttonState != IcaButtons.ButtonState.DISABLED,
            shape = CircleShape,
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = currentButtonColor.containerColor,
                    contentColor = currentButtonColor.contentColor,
                    disabledContainerColor = currentButtonColor.containerColor,
                    disabledContentColor = currentButtonColor.contentColor,
                ),
            elevation = ButtonDefaults.buttonElevation(pressedElevation = 0.45f.dp),
            border =
                if (isBorderVisible) {
                    // The border color depends only on the state, not the variant.
                    BorderStroke(1.dp, ButtonColors.getBorderColor(buttonState, colors))
                } else {
                    null
                },
            contentPadding =
                PaddingValues(
                    start = edgePadding,
                    top = verticalPadding.value,
                    end = edgePadding,
                    bottom = verticalPadding.value,
                ),
        ) {
            // The Row and the spinner are both centered in this Box, so the spinner overlaps the
            // label.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    Modifier
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An icon is drawn only when a drawable id is passed. It needs no content
                    // description, because the parent semantics are cleared anyway.
                    icon?.let { resId ->
                        Icon(
                            painter = painterResource(id = resId),
                            contentDescription = null,
                            modifier = Modifier.size(iconSize),
                            tint = internalColor,
                        )
                    }

                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = padding),
                        color = internalColor,
                        fontSize = typographyFontSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = typographyLineHeight,
                        // Adds vertical padding when the label wraps onto several lines.
                        onTextLayout = { textLayoutResult ->
                            verticalPadding.value = if (textLayoutResult.lineCount > 1) {
                                // The extra 12.dp is applied to the top and the bottom through
                                // contentPadding. It is reset to 0.dp once the label fits on a
                                // single line again.
                                12.dp
                            } else {
                                0.dp
                            }
                        },
                    )
                }
                // This condition is the same one that makes internalColor transparent, so the
                // spinner appears exactly when the label is hidden.
                if (isLoading && buttonState != IcaButtons.ButtonState.DISABLED) {
                    IcaCircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .height(iconSize),
                        color = currentButtonColor.spinnerColor,
                    )
                }
            }
        }
    }
}

/**
 * Renders one NEUTRAL label-only button for each entry in Buttons.buttonSizes. Below a divider, it
 * renders one PRIMARY button with a cart icon for each size.
 */
@Preview
@Composable
fun PreviewButtons() {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(start = 0.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        for (size in Buttons.buttonSizes) {
            IcaButton(
                modifier =
                    Modifier
                        .padding(end = 0.dp),
                text = "Button",
                size = size,
                buttonState = IcaButtons.ButtonState.DEFAULT,
                variant = IcaButtons.ButtonVariant.NEUTRAL,
                onClick = {},
            )
            // Separates the stacked buttons vertically.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Separates the neutral group from the icon group.
        IcaDivider()
        for (size in Buttons.buttonSizes) {
            IcaButton(
                modifier =
                    Modifier
                        .padding(end = 0.dp),
                text = "Button",
                icon = R.drawable.ids_ic_shopping_cart,
                size = size,
                buttonState = IcaButtons.ButtonState.DEFAULT,
                variant = IcaButtons.ButtonVariant.PRIMARY,
                onClick = {},
            )
            // Matches the spacing of the neutral group.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
