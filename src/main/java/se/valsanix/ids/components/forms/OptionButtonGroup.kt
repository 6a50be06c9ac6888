/*
 * Draws a row of joined, selectable pills, one per label, and sizes them from the measured
 * container and from the width of the longest label. Sizing takes two passes. First, onSizeChanged
 * on the outer Box writes the container width into containerSizeTrigger. A LaunchedEffect then
 * copies any positive value into containerWidth, and that state change recomposes the group with
 * new pill widths. Each pill is drawn by the private overload, which takes its border, background
 * and text colors from selection and enabled state. Selection is not stored here: the caller
 * passes labelSelected in and gets taps back through onSelect.
 */
package se.valsanix.ids.components.forms

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import se.valsanix.ids.common.borderColor
import se.valsanix.ids.common.containerColor
import se.valsanix.ids.common.textContentColor
import se.valsanix.ids.common.textToDpMeasurement
import se.valsanix.ids.extensions.OptionButtonGroupScope
import se.valsanix.ids.extensions.optionButtonGroupProperties
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.abbreviation
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.sizes.Buttons

/**
 * Holds the one test tag that every pill carries, so tests can find all pills by a single tag.
 */
object OptionButtonGroup {

    const val TEST_TAG_OPTION_BUTTON = "Button"
}


/**
 * An IDS Option Button Group.
 *
 * It is a wrapper of [FlowRow](https://developer.android.com/reference/kotlin/androidx/compose/foundation/layout/package-summary#FlowRow(androidx.compose.ui.Modifier,androidx.compose.foundation.layout.Arrangement.Horizontal,androidx.compose.foundation.layout.Arrangement.Vertical,androidx.compose.foundation.layout.FlowRowOverflow,kotlin.Int,kotlin.Int,kotlin.Function1)).
 *
 * @param modifier [Modifier] for styling
 * @param size The [Size] of the button. Only [Size.LARGE] and [Size.SMALL] are supported.
 * @param labels The list of labels for each button.
 * @param labelSelected The label of the selected button.
 * @param isEnabled Whether the entire group is enabled for user interaction.
 * @param equalizePills (when [labels]'s total length is too big for the Button Group), Whether all the pill buttons should have the same width.
 * @param contentDescription An explicit content description for the whole group, used instead of the default one.
 * @param onSelect Callback invoked when a button is selected.
 */
@Composable
fun OptionButtonGroup(
    modifier: Modifier = Modifier,
    size: Size,
    labels: List<String>,
    labelSelected: String,
    isEnabled: Boolean = true,
    equalizePills: Boolean = false,
    contentDescription: String? = null,
    onSelect: (String) -> Unit = {}
) {
    // Any Size other than SMALL or LARGE throws here, before any state is remembered.
    if (size != Size.SMALL && size != Size.LARGE) {
        throw IllegalArgumentException("RadioButtonGroup takes only SMALL or LARGE as size.")
    }

    // The same style is used to measure the labels and to draw them, so the measured widths match
    // the rendered text.
    val textStyle = getTextStyle()
    val density = LocalDensity.current
    // The longest label is picked by character count, not by rendered width; an empty list gives
    // an empty string.
    val labelMax = labels.maxByOrNull { it.length } ?: ""
    val horizontalPadding = Spacings.spacingComponentSmall
    // One remembered scope is passed to optionButtonGroupProperties on the outer Box and read back
    // below through isFullWidth.
    val scope = remember { OptionButtonGroupScope() }
    // Starts at 0dp, so the first composition has no container width and takes the overflow branch
    // until onSizeChanged reports a size.
    val containerWidth = remember { mutableStateOf(0.dp) }
    val useMaxPillWidth = remember { mutableStateOf(false) }
    val containerSizeTrigger = remember { mutableStateOf(0.dp) }
    // Width one pill needs for the longest label: its measured text plus horizontal padding on
    // both sides, the same padding each pill's Text gets.
    val maxWidth = textToDpMeasurement(labelMax, density, textStyle) + horizontalPadding * 2
    // Reset to true on every composition; only the full-width overflow branch turns it off.
    var forceFullWidth = true
    // This local copy shadows the parameter, so the overflow branch can force equal widths even
    // when the caller did not ask for them.
    var equalizePills = equalizePills

    // reset to false to ensure we will re-calculate new state on modifier change
    LaunchedEffect(modifier) {
        useMaxPillWidth.value = false
    }

    // trigger re-recomposition when containerSize is updated by onSizeChanged
    LaunchedEffect(containerSizeTrigger.value) {
        if (containerSizeTrigger.value > 0.dp) {
            containerWidth.value = containerSizeTrigger.value
        }
    }

    // calculate pill sizes based on container and label widths
    val minWidth = maxWidth * labels.size
    // Row width needed if every pill took the longest label's width; for example, three labels
    // with a 60dp widest pill need 180dp.
    val maxPillWidth = containerWidth.value / labels.size
    // Each pill's share of the container, cut to one decimal and then reduced by 0.5dp. For 301dp
    // over 3 labels the share is 100.33, floored to 100.3, giving 99.8dp, so three pills total
    // 299.4dp and stay under the container.
    val maxPillWidthFlooredInDp = (floor(maxPillWidth.value * 10) / 10 - 0.5).dp

    // determine pill sizes based on content
    if (minWidth <= containerWidth.value) {
        // labels fit in one row, respect fullWidth setting
        useMaxPillWidth.value = scope.isFullWidth
    } else {
        // The row overflows while full width is requested, so the container share is switched off
        // through forceFullWidth and every pill takes maxWidth instead, letting FlowRow wrap pills
        // onto more rows.
        if (scope.isFullWidth) {
            // labels don't fit in one row, we use equalizePills, but not fullWidth
            forceFullWidth = false
            useMaxPillWidth.value = false
            equalizePills = true
            useMaxPillWidth.value = true
        } else {
            // let pills drive the full-width calculation
            useMaxPillWidth.value = false
        }
    }

    // The outer Box takes the caller's modifier and is the node whose width gets measured.
    Box(
        modifier = modifier
            .then(Modifier.optionButtonGroupProperties(scope))
            .onSizeChanged { newSize ->
                if (newSize.width > 0) {
                    // Converts the reported pixels to dp with the current density; zero widths are
                    // skipped, so a collapsed layout never overwrites the stored width.
                    val newContainerSize = with(density) { newSize.width.toDp() }
                    containerSizeTrigger.value = newContainerSize
                }
            }
    ) {
        FlowRow(
            modifier = Modifier.selectableGroup().semantics {
                // A fixed Swedish text is used when the caller gives no group description.
                this.contentDescription = contentDescription ?: "Välj ett alternativ"
            },
            horizontalArrangement = Arrangement.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Pills start labels.size / 2 dp to the right and shift 1dp further left at each step
            // (1.5, 0.5 and -0.5dp for three labels), so neighbouring 1dp borders overlap; the
            // selected pill gets zIndex 1, so its border is drawn over that overlap.
            var xMoveValue = labels.size / 2f
            labels.forEach { label ->
                val shape = when {
                    // Position is found by comparing text, so any label equal to the first one
                    // takes the start corners; the first check wins, and middle pills get no
                    // shape.
                    label == labels.first() ->
                        RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)

                    label == labels.last() ->
                        RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)

                    else -> null // rectangle shape for middle elements
                }

                // The tag and the click cover the whole pill, and clearAndSetSemantics drops the
                // child Text's semantics, so a screen reader hears one button made of the label
                // plus a Swedish selected or not-selected word.
                val pillModifier = Modifier
                    .testTag(OptionButtonGroup.TEST_TAG_OPTION_BUTTON)
                    .clickable(onClick = {
                        if (isEnabled) {
                            // The click handler stays attached while disabled; only the callback
                            // is skipped, so taps on a disabled group do nothing.
                            onSelect(label)
                        }
                    })
                    .clearAndSetSemantics {
                        role = Role.Button
                        this.contentDescription =
                            "$label ${if (label == labelSelected) "Vald." else "Ej vald."}"
                    }
                    .offset(x = xMoveValue.dp)
                    .let { if (label == labelSelected) it.zIndex(1f) else it.zIndex(0f) }
                    .then(
                        when {
                            // Width is chosen in this order: the container share only when
                            // useMaxPillWidth and forceFullWidth are both on, else maxWidth when
                            // pills are equalized, else each pill wraps its own label.
                            useMaxPillWidth.value && forceFullWidth -> Modifier.width(
                                maxPillWidthFlooredInDp
                            )
                            equalizePills -> Modifier.width(maxWidth)
                            else -> Modifier
                        }
                    )

                // Calls the private overload below with the shape and modifier built for this
                // position.
                OptionButtonGroup(
                    modifier = pillModifier,
                    size = size,
                    horizontalPadding = horizontalPadding,
                    label = label,
                    isSelected = label == labelSelected,
                    isEnabled = isEnabled,
                    shape = shape,
                    style = textStyle,
                )
                xMoveValue--
            }
        }
    }
}

/**
 * Draws one pill: a Box with border and background in the same shape and the label centered
 * inside.
 */
@Composable
private fun OptionButtonGroup(
    modifier: Modifier,
    size: Size,
    horizontalPadding: Dp,
    label: String,
    isSelected: Boolean,
    isEnabled: Boolean,
    shape: RoundedCornerShape?,
    style: TextStyle,
) {
    // LARGE pills get 8dp of vertical padding and SMALL pills 4dp; the public function has already
    // rejected every other size.
    val verticalPadding = if (size == Size.LARGE) 8.dp else 4.dp

    val borderStroke = 1.dp
    // All three colors are State values read by delegation, each derived from selection and
    // enabled state with RADIO_BUTTON_ANIMATION_DURATION, so a selection change recomposes the
    // pill with new colors.
    val pillBorderColor by borderColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)
    val pillBackgroundColor by containerColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)
    val pillTextColor by textContentColor(isSelected, isEnabled, RADIO_BUTTON_ANIMATION_DURATION)

    // A null shape marks a middle pill, which is drawn with square corners for both border and
    // background.
    Box(
        modifier = modifier
            .border(
                borderStroke,
                pillBorderColor,
                shape = shape ?: RoundedCornerShape(0.dp)
            )
            .background(
                pillBackgroundColor,
                shape ?: RoundedCornerShape(0.dp)
            )
    ) {
        // The label stays on a single line with no wrapping and visible overflow, so when a fixed
        // pill width is narrower than the label, the text draws past the pill edges instead of
        // being cut or wrapped.
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            color = pillTextColor,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            style = style
        )
    }
}

/**
 * Body-medium font tokens, centered; the group uses this style for both measuring and drawing.
 */
@Composable
private fun getTextStyle() = TextStyle(
    fontSize = FontSizes.bodyMediumFontSize,
    fontWeight = FontWeights.bodyMediumFontWeight,
    fontFamily = icaTextFamily,
    textAlign = TextAlign.Center,
    lineHeight = LineHeights.bodyMediumLineHeight,
)

/**
 * Preview of a large group using fillMaxWidth inside a padded Box, with labels taken from the
 * button size abbreviations.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupLargeFill() {
    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        OptionButtonGroup(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            size = Size.LARGE,
            labels = Buttons.buttonSizes.map { it.abbreviation() },
            labelSelected = Size.LARGE.abbreviation(),
            isEnabled = true,
        ) {}
    }
}

/**
 * Preview with the same labels as above but without fillMaxWidth.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupLarge() {
    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        OptionButtonGroup(
            modifier = Modifier.align(Alignment.Center),
            size = Size.LARGE,
            labels = Buttons.buttonSizes.map { it.abbreviation() },
            labelSelected = Size.LARGE.abbreviation(),
            isEnabled = true,
        ) {}
    }
}


/**
 * Preview of a small group inside a 300dp box.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupSmall() {
    Box(
        modifier = Modifier
            .width(300.dp)
            .padding(horizontal = 8.dp)
    ) {
        OptionButtonGroup(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            size = Size.SMALL,
            labels = Buttons.buttonSizes.map {

                // A size whose toString is Medium is shown as Medium Large, which lengthens one
                // label; the other sizes use toString, not the abbreviation.
                if (it.toString() == "Medium") "Medium Large" else it.toString()
            },
            labelSelected = Size.LARGE.abbreviation(),
            isEnabled = true,
            equalizePills = false
        ) {}
    }
}

/**
 * Preview of a disabled large group with uneven label lengths and natural pill widths.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupLargeDisabled() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {

        OptionButtonGroup(
            modifier = Modifier.align(Alignment.Center),
            size = Size.LARGE,
            labels = listOf("Long Label", "Label 1", "Label 2"),
            labelSelected = "Long Label",
            isEnabled = false,
            equalizePills = false
        ) {}
    }
}

/**
 * labelSelected "0" matches no label, so every pill is drawn unselected while the pills are
 * equalized.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupLargeDisabledEqualized() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {

        OptionButtonGroup(
            modifier = Modifier.align(Alignment.Center),
            size = Size.LARGE,
            labels = listOf("Long 1", "2", "3"),
            labelSelected = "0",
            isEnabled = false,
            equalizePills = true
        ) {}
    }
}

/**
 * Preview of a small disabled group whose labelSelected is not in the list, so no pill is
 * selected.
 */
@Preview
@Composable
fun PreviewOptionButtonGroupSmallDisabled() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        OptionButtonGroup(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            size = Size.SMALL,
            labels = listOf("1", "2", "3"),
            labelSelected = "Long Label",
            isEnabled = false,
            equalizePills = false
        ) {}
    }
}
