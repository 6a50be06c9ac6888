/*
 * Draws a rounded, tappable option chip in Compose in two sizes, along with preview composables.
 * The public entry picks the shown text from label or id and hands off to the full overload. That
 * overload picks padding by size and gets border, container and text colors from shared helpers
 * keyed on selected and enabled. It then builds one modifier chain that sets semantics, shape,
 * fill, border and click handling. Selection state is owned by the caller, as the previews show
 * with one boolean per size. getContentDescription builds the Swedish spoken text used when no
 * description is supplied.
 */
package se.valsanix.ids.components.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.common.borderColor
import se.valsanix.ids.common.containerColor
import se.valsanix.ids.common.textContentColor
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme

/**
 * Passed as the duration argument to borderColor, containerColor and textContentColor on every
 * OptionButton, so all three colors share one timing.
 */
const val RADIO_BUTTON_ANIMATION_DURATION = 70

/**
 * OptionButton is a generic option button.
 *
 * @param id - id of the button, used when no label is given.
 * @param label - label of the button.
 * @param selected - selected or not.
 * @param enabled - enabled or not.
 * @param size - LARGE or SMALL size.
 * @param contentDescription - if null, it generates its own content description.
 * @param onClick - called with label as parameter.
 *
 */
@Composable
fun OptionButton(
    modifier: Modifier = Modifier,
    id: String? = null,
    label: String? = null,
    selected: Boolean,
    enabled: Boolean,
    size: Size,
    contentDescription: String? = null,
    onClick: ((String) -> Unit)? = null
) {
    // Fails at composition when neither value is given. Otherwise label wins, so id is shown only
    // when label is null. For example, id "a" with a null label shows "a" and passes "a" to
    // onClick.
    if (label == null && id == null) {
        throw IllegalArgumentException("OptionButton: Id must be provided if label is not provided")
    }
    // id!! cannot throw here, because the check above guarantees id is non-null whenever label is
    // null.
    OptionButton(modifier, size, label ?: id!!, selected, enabled, contentDescription, onClick)
}

/**
 * In this full overload every parameter is required. label is both the displayed text and the
 * value handed to onClick, so two buttons with the same label report the same value.
 */
@Suppress("MagicNumber")
@Composable
fun OptionButton(
    modifier: Modifier,
    size: Size, label: String,
    selected: Boolean,
    enabled: Boolean,
    contentDescription: String?,
    onClick: ((String) -> Unit)?
) {
    // SMALL uses the XSmall spacing token and LARGE uses Small; any other Size throws during
    // composition.
    val paddingHorizontal = when (size) {
        Size.SMALL -> Spacings.spacingComponentXSmall
        Size.LARGE -> Spacings.spacingComponentSmall
        else -> {
            throw java.lang.IllegalArgumentException("Supported sizes are: Size.SMALL and Size.LARGE")
        }
    }

    // Vertical padding steps down one token from horizontal padding: SMALL uses 2XSmall and LARGE
    // uses XSmall. Other sizes throw here too.
    val paddingVertical = when (size) {
        Size.SMALL -> Spacings.spacingComponent2XSmall
        Size.LARGE -> Spacings.spacingComponentXSmall
        else -> {
            throw java.lang.IllegalArgumentException("Supported sizes are: Size.SMALL and Size.LARGE")
        }
    }

    // Colors
    val borderColor = borderColor(selected, enabled, RADIO_BUTTON_ANIMATION_DURATION)
    // All three colors depend only on selected and enabled and take the same duration, so they
    // change together when either flag flips.
    val containerColor = containerColor(selected, enabled, RADIO_BUTTON_ANIMATION_DURATION)
    val textContentColor = textContentColor(selected, enabled, RADIO_BUTTON_ANIMATION_DURATION)

    // The order of the chain matters. clearAndSetSemantics drops the inner Text's semantics, so
    // accessibility reads only this description. clip comes before background so the fill follows
    // the rounded shape. padding comes last, so the border and click area wrap the padded content.
    val optionButtonModifier = modifier
        .clearAndSetSemantics {
            // A caller-supplied description takes precedence. Otherwise, label "Stor" that is
            // unselected and disabled becomes "Stor ej vald, inaktiv".
            this.contentDescription =
                contentDescription ?: getContentDescription(label, selected, enabled)
        }
        .clip(RoundedCornerShape(IcaCornerRadius.radiusMedium))
        .background(color = containerColor.value)
        .border(
            width = 1.dp,
            color = borderColor.value,
            shape = RoundedCornerShape(IcaCornerRadius.radiusMedium)
        )
        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {
            if (enabled) {
                // Taps on a disabled button are still received, with no ripple because indication
                // is null, but they are ignored. A null onClick also makes taps do nothing.
                onClick?.invoke(label)
            }
        })
        .padding(paddingHorizontal, paddingVertical)

    // The Box centers the single Text line inside the padded, bordered area.
    Box(modifier = optionButtonModifier, contentAlignment = Alignment.Center) {
        // The text size, weight and line height come from the body-medium typography tokens, and
        // its color follows the selected/enabled state.
        Text(
            text = label,
            color = textContentColor.value,
            fontSize = FontSizes.bodyMediumFontSize,
            fontWeight = FontWeights.bodyMediumFontWeight,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Center,
            lineHeight = LineHeights.bodyMediumLineHeight,
        )
    }
}

// region Preview
@Preview(name = "Option Buttons default")
@Composable
fun OptionButtonPreviewExamples() {
    // Read from the theme so the preview header matches the active color scheme.
    val textColor = IcaTheme.colors.foregroundPrimary
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header label above the preview grid, with fixed 14sp semibold styling.
        Text(
            "Option Buttons",
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W600,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Start,
            lineHeight = 20.sp,
        )
        // Embeds the full grid of sizes and states under the header.
        PreviewOptionButtons()
    }
}

/**
 * For each size, this preview lays out a left column with an interactive pair and a right column
 * with a disabled pair (unselected, then selected).
 */
@Suppress("LongMethod")
@Preview(name = "Option Buttons default")
@Composable
fun PreviewOptionButtons() {

    // true means the first button of that size is unselected and the second is selected. Tapping
    // the first sets the flag false and tapping the second sets it true, so exactly one button of
    // each pair is selected at a time.
    var unselectedSmall by remember { mutableStateOf(true) }
    var unselectedLarge by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .width(250.dp)
            .padding(top = 16.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each iteration produces one row, so SMALL is shown above LARGE.
            listOf(Size.SMALL, Size.LARGE).forEach { size ->
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = Modifier
                                .selectableGroup()
                                .wrapContentWidth()
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The displayed label is the enum's string form, while the extra
                            // semantics use the Swedish name from swedish().
                            OptionButton(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(bottom = 8.dp)
                                    .semantics {
                                        contentDescription =
                                            getContentDescription(
                                                label = size.swedish(),
                                                isSelected = if (size == Size.SMALL) {
                                                    // The first button is selected when the flag is
                                                    // false, matching its selected argument below.
                                                    !unselectedSmall
                                                } else {
                                                    !unselectedLarge
                                                },
                                                isEnabled = true
                                            )
                                    },
                                label = "$size",
                                selected = if (size == Size.SMALL) !unselectedSmall else !unselectedLarge,
                                enabled = true,
                                size = size,
                                onClick = {
                                    when (size) {
                                        // Tapping the first button selects it, which also
                                        // deselects the second through the shared flag.
                                        Size.SMALL -> unselectedSmall = false
                                        Size.LARGE -> unselectedLarge = false
                                        else -> throw IllegalArgumentException("")
                                    }
                                }
                            )

                            // Mirrors the first button with the flag not inverted, so the pair
                            // behaves like a radio group.
                            OptionButton(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .semantics {
                                        contentDescription =
                                            getContentDescription(
                                                size.swedish(),
                                                if (size == Size.SMALL) unselectedSmall else unselectedLarge,
                                                true
                                            )
                                    },
                                label = "$size",
                                selected = if (size == Size.SMALL) unselectedSmall else unselectedLarge,
                                enabled = true,
                                size = size,
                                onClick = {
                                    when (size) {
                                        // Tapping the second button selects it and deselects the
                                        // first.
                                        Size.SMALL -> unselectedSmall = true
                                        Size.LARGE -> unselectedLarge = true
                                        else -> throw IllegalArgumentException("")
                                    }
                                }
                            )
                        }
                        // In the disabled column the states are fixed. The empty onClick would
                        // never run anyway, because enabled is false.
                        Column(
                            modifier = Modifier
                                .selectableGroup()
                                .wrapContentWidth()
                                .padding(8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Disabled and unselected, described as "<size> ej vald, inaktiv".
                            OptionButton(
                                modifier = Modifier
                                    .semantics {
                                        contentDescription =
                                            getContentDescription(
                                                size.swedish(), false, false
                                            )
                                    }
                                    .wrapContentWidth()
                                    .padding(bottom = 8.dp),
                                label = "$size",
                                selected = false, enabled = false,
                                size = size,
                                onClick = { }
                            )

                            // Disabled and selected, described as "<size> vald, inaktiv".
                            OptionButton(
                                modifier = Modifier
                                    .semantics {
                                        contentDescription =
                                            getContentDescription(
                                                size.swedish(), true, false
                                            )
                                    }
                                    .wrapContentWidth(),
                                label = "$size",
                                selected = true,
                                enabled = false,
                                size = size,
                                onClick = { }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Any size other than SMALL reads as "Stor", including sizes that OptionButton itself rejects.
 */
private fun Size.swedish() = if (this == Size.SMALL) "Liten" else "Stor"

private fun getContentDescription(
    label: String,
    isSelected: Boolean,
    isEnabled: Boolean
): String {
    // Combines label, selection word and state. For example, ("Liten", true, false) gives "Liten
    // vald, inaktiv", while ("Liten", true, true) gives "Liten vald, " with an empty tail after
    // the comma.
    return "$label ${if (isSelected) "vald" else "ej vald"}, ${
        if (isEnabled) "" else "inaktiv"
    }"
}

/**
 * Regular-weight 14sp text in the theme's primary foreground color, with 16dp of top padding.
 */
@Composable
private fun MatrixText(text: String) {
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = text,
        color = IcaTheme.colors.foregroundPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
        fontFamily = icaTextFamily,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
    )
}
// endregion
