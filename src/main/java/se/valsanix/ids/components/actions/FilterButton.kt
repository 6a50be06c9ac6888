/*
 * Draws a pill-shaped filter toggle and a preview listing it in each size and state. FilterButton
 * derives its measurements from the given Size through the Buttons helpers and picks its palette
 * with getFilterButtonColors. It then wraps a Material3 Button whose semantics are replaced by a
 * single Swedish state description. A remembered vertical padding is rewritten from the label's
 * layout callback, so a label that wraps recomposes the button with taller padding. While loading,
 * the button is disabled, its label and icon are tinted transparent and a spinner is drawn on top,
 * except in the disabled state.
 */
package se.valsanix.ids.components.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.valsanix.ids.R
import se.valsanix.ids.common.ButtonColors
import se.valsanix.ids.components.IcaCircularProgressIndicator
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.ids.sizes.Buttons
import se.valsanix.ids.theme.icaColors

/**
 * Holds no selection of its own: the caller owns isSelected, and onClick receives the value the
 * selection should become, so the caller must store it and pass it back for the chip to change.
 */
@Composable
fun FilterButton(
    modifier: Modifier = Modifier,
    text: String,
    isSelected: Boolean,
    size: Size = Size.MEDIUM,
    isLoading: Boolean = false,
    accessibilityText: String? = null,
    buttonState: IcaButtons.FilterButtonState = IcaButtons.FilterButtonState.DEFAULT,
    onClick: (Boolean) -> Unit,
) {
    // Runs before any measurement is read from size.
    IcaButtons.throwIfInvalidSize(size, "Filter Button")

    val fontSize = size.getTypographyFontSize()
    val defaultButtonHeight = Buttons.getButtonHeight(size)
    val colors = icaColors.current
    val lineHeight = size.getTypographyLineHeight()
    // Remembered without a key, so it survives recompositions and changes of text; only the
    // onTextLayout callback below ever changes it, and it starts at 0.dp.
    val verticalPadding = remember { mutableStateOf(0.dp) }
    val textBoundingBox = Buttons.getTextBoundingPadding(size)
    // Used only when accessibilityText is null; for text "Bröd" and isSelected true this gives
    // "Bröd. vald".
    val contentDescription = if (isSelected) {
        "$text. vald"
    } else {
        "$text. ej vald"
    }
    // The icon grows with the system font scale, so the clear icon and the spinner, which reuses
    // this size as its height, track enlarged text.
    val iconSize = Buttons.getIconSize(size, LocalConfiguration.current.fontScale)
    val horizontalPadding = Buttons.getEdgeToContentPadding(size)
    val buttonColors = getFilterButtonColors(colors, buttonState, isSelected)

    val buttonA11ySuffix = " Tryck två gånger för att ändra."

    // The activation hint is left out while loading
    val accessibilityDescription = (accessibilityText ?: contentDescription) + if (isLoading.not()) {
        buttonA11ySuffix
    } else {
        ""
    }

    // The label and icon become transparent while loading rather than being removed, so they still
    // take up space and the button keeps its width under the spinner. In the disabled state no
    // spinner is drawn, so the label stays visible.
    val textAndIconColor = if (isLoading) {
        if (buttonState == IcaButtons.FilterButtonState.DISABLED) {
            buttonColors.contentColor
        } else {
            Color.Transparent
        }
    } else {
        buttonColors.contentColor
    }
    // A selected default chip gets a border in its own fill color, so no outline shows; every
    // other case outlines the chip in the content color.
    val borderColor = if (isSelected && buttonState == IcaButtons.FilterButtonState.DEFAULT) {
        buttonColors.containerColor
    } else {
        buttonColors.contentColor
    }

    // Only a selected chip shows the clear icon, after the label.
    val icon = if (isSelected) R.drawable.ids_ic_clear else null

    // Setting the minimum interactive size to zero stops Material from padding the button up to
    // its touch target, so the height comes from sizeIn(minHeight) and the content alone.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        Button(
            onClick = { onClick(!isSelected) },
            modifier = modifier
                .sizeIn(minHeight = defaultButtonHeight)
                .clearAndSetSemantics {
                    role = Role.Button
                    // While loading, "Jag laddar. " is prefixed to a description that already
                    // lacks the activation hint.
                    stateDescription = if (isLoading) {
                        "Jag laddar. $accessibilityDescription"
                    } else {
                        accessibilityDescription
                    }
                },
            enabled = !isLoading && (buttonState != IcaButtons.FilterButtonState.DISABLED),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = buttonColors.containerColor,
                contentColor = buttonColors.contentColor,
                disabledContainerColor = buttonColors.containerColor,
                disabledContentColor = buttonColors.contentColor,
            ),
            elevation = ButtonDefaults.buttonElevation(
                pressedElevation = 0.45.dp,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = borderColor,
            ),
            contentPadding = PaddingValues(
                start = horizontalPadding,
                top = verticalPadding.value,
                end = horizontalPadding,
                bottom = verticalPadding.value,
            ),
        ) {
            // The Box stacks the centered label row and the optional spinner in the same space.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = textBoundingBox),
                        color = textAndIconColor,
                        fontSize = fontSize,
                        fontWeight = FontWeight.W600,
                        fontFamily = icaTextFamily,
                        textAlign = TextAlign.Center,
                        lineHeight = lineHeight,
                        onTextLayout = { layoutResult ->
                            // Extra vertical padding when the label wraps onto several lines
                            if (layoutResult.lineCount > 1) {
                                // Writing state from the layout callback triggers another
                                // recomposition with the new contentPadding. For example, a label
                                // that wraps to two lines gets 12.dp top and bottom, and one that
                                // fits on one line returns to 0.dp.
                                verticalPadding.value = 12.dp
                            } else {
                                verticalPadding.value = 0.dp
                            }
                        },
                    )
                    icon?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.requiredSize(iconSize),
                            tint = textAndIconColor,
                        )
                    }
                }
                // The spinner is shown only while loading in the default state, matching the
                // transparent label above, and is colored with the palette's spinnerColor.
                if (isLoading && (buttonState != IcaButtons.FilterButtonState.DISABLED)) {
                    IcaCircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .height(iconSize),
                        color = buttonColors.spinnerColor,
                    )
                }
            }
        }
    }
}

/**
 * Maps state and selection to one palette. DEFAULT splits on isSelected, while DISABLED ignores it
 * and returns the same colors selected or not. Any other state reaches the else branch and throws.
 */
private fun getFilterButtonColors(
    localColors: IcaColors,
    state: IcaButtons.FilterButtonState,
    isSelected: Boolean,
): ButtonColors.IcaButtonColorsDefault = when {
    state == IcaButtons.FilterButtonState.DEFAULT && isSelected -> {
        ButtonColors.IcaButtonColorsDefault(
            containerColor = localColors.inputControlFillSelected,
            contentColor = localColors.inputControlOnFillStrongSelected,
            spinnerColor = localColors.inputControlOnFillStrongSelected,
        )
    }

    state == IcaButtons.FilterButtonState.DEFAULT && isSelected.not() -> {
        ButtonColors.IcaButtonColorsDefault(
            containerColor = localColors.inputControlFillDefault,
            contentColor = localColors.inputControlOnFillStrongDefault,
            spinnerColor = localColors.inputControlOnFillStrongDefault,
        )
    }

    // The disabled content color comes from the border-disabled token, while the spinner uses the
    // on-fill disabled token.
    state == IcaButtons.FilterButtonState.DISABLED -> {
        ButtonColors.IcaButtonColorsDefault(
            containerColor = localColors.inputControlFillDisabled,
            contentColor = localColors.inputControlBorderDisabled,
            spinnerColor = localColors.inputControlOnFillStrongDisabled,
        )
    }

    else -> {
        // Thrown during composition, so an unmatched state makes FilterButton fail rather than
        // render.
        throw IllegalArgumentException("Unknown Filter Button State Combo: $state, $isSelected")
    }
}

/**
 * Shows three groups, each repeated for every entry in Buttons.buttonSizes and separated by
 * dividers: unselected default, selected default and selected disabled. The loading state is not
 * shown.
 */
@Preview("Filter buttons")
@Composable
fun PreviewFilterButtons() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Each size in the list is passed to FilterButton and so goes through its size check,
        // which runs before any layout.
        Buttons.buttonSizes.forEach {
            FilterButton(
                modifier = Modifier.padding(end = 0.dp),
                text = "Bröd, kex & bageri (1)",
                isSelected = false,
                size = it,
                isLoading = false,
                accessibilityText = null,
                buttonState = IcaButtons.FilterButtonState.DEFAULT,
                onClick = {

                },
            )
            Spacer(modifier = Modifier.height(8.dp))

        }
        IcaDivider()

        // Same label and sizes as the first group, now selected, so the clear icon and the
        // borderless selected fill appear.
        Buttons.buttonSizes.forEach {
            FilterButton(
                modifier = Modifier.padding(end = 0.dp),
                text = "Bröd, kex & bageri (1)",
                isSelected = true,
                size = it,
                isLoading = false,
                accessibilityText = null,
                buttonState = IcaButtons.FilterButtonState.DEFAULT,
                onClick = {

                },
            )
            Spacer(modifier = Modifier.height(8.dp))

        }
        IcaDivider()

        // Disabled and selected: the chip uses the disabled palette with a border in the disabled
        // content color, and ignores clicks.
        Buttons.buttonSizes.forEach {
            FilterButton(
                modifier = Modifier.padding(end = 0.dp),
                text = "Bröd, kex & bageri (1)",
                isSelected = true,
                size = it,
                isLoading = false,
                accessibilityText = null,
                buttonState = IcaButtons.FilterButtonState.DISABLED,
                onClick = {

                },
            )
            Spacer(modifier = Modifier.height(8.dp))

        }
        IcaDivider()

    }
}
