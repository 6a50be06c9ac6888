/*
 * Draws a circular icon button and previews it. ButtonCircle rejects unsupported sizes, looks up
 * the button's colors by state and then variant, and derives icon size (scaled by the user's font
 * scale) and height from the chosen size. It then sets the minimum interactive size to zero and
 * hands everything to ButtonCircleContent, which returns a composable that is invoked at once.
 * PreviewButtonsCircles lays out a grid of ButtonCircle instances across every variant, size and
 * several states so they can be compared in a preview.
 */
package se.valsanix.ids.components.actions

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.ids.R
import se.valsanix.ids.common.ButtonColors
import se.valsanix.ids.components.actions.IcaButtons.ButtonState
import se.valsanix.ids.components.actions.IcaButtons.ButtonVariant
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.sizes.Buttons
import se.valsanix.ids.theme.icaColors

/**
 * Renders a standard circular ICA-button component.
 *
 * @param modifier [Modifier] to apply to this layout.
 * @param icon Drawable resource shown in the button.
 * @param size The size of the button.
 * @param loading Whether the button shows its loading appearance.
 * @param label The text to accompany the given image.
 * @param state The current state for this button, used to determine
 * what color will be applied.
 * @param variant The color-variant to use with this button.
 * @param onClick Gets called when the user clicks within the button.
 */
@Composable
fun ButtonCircle(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    size: Size = Size.MEDIUM,
    loading: Boolean = false,
    label: String? = null,
    state: ButtonState = ButtonState.DEFAULT,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    onClick: () -> Unit,
) {
    // Runs before any color or dimension lookup, passing the size with this component's display
    // name, so a size the circle does not support is dealt with before anything else is resolved
    // for it.
    IcaButtons.throwIfInvalidSize(size, "Button Circle")
    val colors = icaColors.current
    // Two-level lookup, state first and then variant: state DEFAULT with variant PRIMARY reads
    // map[DEFAULT][PRIMARY]. Each !! throws NullPointerException if a level has no entry, and the
    // cast throws ClassCastException if the entry is a different ButtonColors type.
    val buttonColors =
        ButtonColors.mapOfButtonColors(colors)[state]!![variant]!! as ButtonColors.IcaButtonColorsDefault
    val configuration = LocalConfiguration.current
    // The font scale feeds only the icon size below; button height depends on size alone, so
    // larger system text enlarges the icon but not the button.
    val fontScale = configuration.fontScale

    // Neutral buttons get their own look unless they are selected
    val neutralVariant = variant == ButtonVariant.NEUTRAL && state != ButtonState.SELECTED

    // Passed as horizontalPadding, so the content gets no extra horizontal padding around the
    // icon.
    val actualMinimumSize = 0.dp
    val iconSize = Buttons.getIconSize(size, fontScale)
    val buttonHeight = Buttons.getButtonHeight(size)
    // remember keeps this int state across recompositions, starting at 0; it is handed to
    // ButtonCircleContent as contentWidth, so whatever value that content stores in it persists
    // between recompositions.
    val wrapBorder = remember { mutableIntStateOf(0) }

    // Material3 normally enlarges touch targets to a minimum interactive size; providing 0.dp here
    // stops components inside the content from growing beyond buttonHeight.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentSize provides 0.dp
    ) {
        // ButtonCircleContent returns a composable function rather than emitting UI itself, so the
        // trailing () is what actually draws the button; showButtonBorder is true only for NEUTRAL
        // buttons that are not SELECTED.
        ButtonCircleContent(
            modifier = modifier,
            icon = icon,
            buttonHeight = buttonHeight,
            isLoading = loading,
            accessibilityLabel = label,
            showButtonBorder = neutralVariant,
            buttonState = state,
            customColors = colors,
            horizontalPadding = actualMinimumSize,
            colors = buttonColors,
            onClick = onClick,
            iconSize = iconSize,
            contentWidth = wrapBorder
        )()
    }
}

@Preview(name = "Light Theme", showBackground = true, backgroundColor = 0xFFFFFF)
@Preview(
    name = "Dark Theme",
    showBackground = true,
    backgroundColor = 0xFFFFFF,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun PreviewButtonsCircles() {
    // Two rows stacked vertically: the first shows the heart icons, the second repeats the same
    // layout with the spinner drawable.
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // One column per ButtonVariant entry, each showing every size in Buttons.buttonSizes
            // in the DEFAULT state, labelled with the variant name. Any size in that list that
            // ButtonCircle rejects would break the whole preview.
            ButtonVariant.entries.forEach { selectedVariant ->
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp, top = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each size is followed by an 8dp gap so the buttons in a column do not touch.
                    Buttons.buttonSizes.forEach { size ->
                        ButtonCircle(
                            icon = R.drawable.ids_ic_heart,
                            size = size,
                            label = selectedVariant.toString(),
                            state = ButtonState.DEFAULT,
                            variant = selectedVariant
                        ) { }
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
            // A single PRESSED column using the PRIMARY variant and the filled heart icon,
            // labelled by size.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Buttons.buttonSizes.forEach { size ->
                    ButtonCircle(
                        icon = R.drawable.ids_ic_hearted,
                        size = size,
                        label = size.toString(),
                        state = ButtonState.PRESSED,
                        variant = ButtonVariant.PRIMARY
                    ) { }
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SELECTED state with PRIMARY; the neutral border rule does not apply because the
                // variant is not NEUTRAL.
                Buttons.buttonSizes.forEach { size ->
                    ButtonCircle(
                        icon = R.drawable.ids_ic_heart,
                        size = size,
                        label = "$size selected",
                        state = ButtonState.SELECTED,
                        variant = ButtonVariant.PRIMARY
                    ) { }
                    Spacer(Modifier.height(8.dp))
                }
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // DISABLED column, again PRIMARY only, labelled with the size and "disabled".
                Buttons.buttonSizes.forEach { size ->
                    ButtonCircle(
                        icon = R.drawable.ids_ic_heart,
                        size = size,
                        label = "$size disabled",
                        state = ButtonState.DISABLED,
                        variant = ButtonVariant.PRIMARY
                    ) { }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
        // Separates the two rows vertically.
        Spacer(Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // Repeats the per-variant columns with the spinner drawable; loading is left at its
            // default, so the spinner appears only as the icon passed in.
            ButtonVariant.entries.forEach { selectedVariant ->
                Column(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp, top = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Buttons.buttonSizes.forEach { size ->
                        ButtonCircle(
                            icon = R.drawable.spinner,
                            size = size,
                            label = "$size loading",
                            state = ButtonState.DEFAULT,
                            variant = selectedVariant
                        ) { }
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // PRESSED column for the spinner row, labelled "active", mirroring the pressed
                // column of the first row.
                Buttons.buttonSizes.forEach { size ->
                    ButtonCircle(
                        icon = R.drawable.spinner,
                        size = size,
                        label = "$size active",
                        state = ButtonState.PRESSED,
                        variant = ButtonVariant.PRIMARY
                    ) { }
                    Spacer(Modifier.height(8.dp))
                }
            }
            Spacer(Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 8.dp, top = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // SELECTED column for the spinner row, again PRIMARY only, mirroring the selected
                // column above.
                Buttons.buttonSizes.forEach { size ->
                    ButtonCircle(
                        icon = R.drawable.spinner,
                        size = size,
                        label = "$size selected",
                        state = ButtonState.SELECTED,
                        variant = ButtonVariant.PRIMARY
                    ) { }
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
