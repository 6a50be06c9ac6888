/*
 * Renders a horizontal stepper: a minus ButtonCircle, a fixed-width centered value text and a plus
 * ButtonCircle. The caller owns the value; each button only reports value - 1 or value + 1 through
 * onValueChange, and nothing changes until the caller passes the new value back in. The width of
 * the text slot comes from the private measuring helper, which measures the max value joined with
 * each label and caches the result with remember. Accessibility text for the whole row and for
 * each button is rebuilt from value, min, max and unit on every composition.
 */
package se.valsanix.ids.components.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.R
import se.valsanix.ids.components.actions.ButtonCircle
import se.valsanix.ids.components.actions.IcaButtons
import se.valsanix.ids.components.dividers.IcaDivider
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.foundation.sizes.Spacings
import se.valsanix.ids.foundation.typography.FontSizes
import se.valsanix.ids.foundation.typography.FontWeights
import se.valsanix.ids.foundation.typography.LineHeights
import se.valsanix.ids.theme.IcaTheme
import se.valsanix.ids.utils.throwIfInvalidSize

/**
 * Test tags for the two buttons, applied through Modifier.testTag.
 */
object Stepper {

    const val TEST_TAG_DECREASE_BUTTON = "Decrease Button"

    const val TEST_TAG_INCREASE_BUTTON = "Increase Button"
}


/**
 * Stepper: Two buttons, increase and decrease, that increases and decreases the number
 * of something, for example, calories or grams.
 * @param modifier The modifier for the component.
 * @param size [se.valsanix.ids.foundation.Size], only small and large sizes are available.
 * @param min Min value the Stepper can have.
 * @param max Max value the Stepper can have.
 * @param value Current value the Stepper have.
 * @param minLabel Min label, used when sizing the value text.
 * @param maxLabel Max label, used when sizing the value text.
 * @param unit String to be used as unit. Can be a symbol (4g), or string ("klockor") as a unit.
 * @param tertiary True - tertiary increase and decrease buttons, False - secondary decrease
 * and primary increase button.
 * @param onValueChange What to do when the value changes.
 */
@Composable
fun Stepper(
    modifier: Modifier = Modifier,
    size: Size = Size.SMALL,
    min: Int = 0,
    max: Int = 10,
    value: Int,
    minLabel: String = "",
    maxLabel: String = "",
    unit: String = "",
    tertiary: Boolean = false,
    onValueChange: (Int) -> Unit
) {
    // Only SMALL and LARGE pass this check; the default is SMALL.
    throwIfInvalidSize(size, listOf(Size.SMALL, Size.LARGE), "IDS Stepper")
    // Density used to turn measured pixel widths into dp.
    val screenDensity: Density = LocalDensity.current
    // One style serves both measuring and drawing the value, so the computed slot width matches
    // the drawn text; it also sets the theme's foreground color.
    val progressBarTextStyle =
        TextStyle(
            color = IcaTheme.colors.foregroundPrimary,
            fontSize = FontSizes.bodyMediumFontSize,
            fontWeight = FontWeights.bodyMediumFontWeight,
            fontFamily = icaTextFamily,
            textAlign = TextAlign.Center,
            lineHeight = LineHeights.bodyMediumLineHeight
        )
    // Slot width is the wider of max joined with each label, plus XSmall spacing on both sides.
    // With max 10 and both labels "stycken", the measured text is "10stycken".
    val stepperWidthBasedOnLabels: Dp =
        textToDpMeasurement(max, maxLabel, minLabel, unit, progressBarTextStyle, screenDensity) +
            Spacings.spacingComponentXSmall * 2

    // One string is both the shown text and the live announcement: value 3 with unit "g" gives "3
    // g", and an empty unit leaves a trailing space.
    val semantics = "$value $unit"
    // At min a fixed Swedish message naming the unit is used; otherwise the step is spelled out,
    // so value 5 gives a text ending in "5 till 4.".
    val minusContentDescription =
        if (value == min) {
            "Minska-knappen är på minimum $unit."
        } else {
            "Minska antal $value till ${value - 1}."
        }
    // Mirrors the minus text for max; value 9 describes a step from 9 to 10.
    val plusContentDescription =
        if (value == max) {
            "Öka-knappen är på max $unit"
        } else {
            "Öka antal $value till ${value + 1}."
        }

    Box(
        modifier =
            modifier
                .semantics {
                    // A polite live region lets accessibility services announce the new
                    // description after any speech already in progress.
                    this.liveRegion = LiveRegionMode.Polite
                    this.contentDescription = semantics
                },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabled whenever value is not above min, including values already below it; the
            // click sends value - 1 without clamping, and the range check here only picks the
            // button state.
            ButtonCircle(
                modifier = Modifier.testTag(Stepper.TEST_TAG_DECREASE_BUTTON),
                icon = R.drawable.ids_ic_minus,
                size = size,
                label = minusContentDescription,
                state = if (value > min) IcaButtons.ButtonState.DEFAULT else IcaButtons.ButtonState.DISABLED,
                variant = if (tertiary) IcaButtons.ButtonVariant.TERTIARY else IcaButtons.ButtonVariant.SECONDARY,
                onClick = { onValueChange(value - 1) }
            )
            // The fixed width from the measurement keeps both buttons in place while the number of
            // digits changes, for example from 9 to 10.
            Box(
                modifier = Modifier.width(
                    stepperWidthBasedOnLabels
                )
            ) {
                // The text fills the slot and is centered, so shorter values sit in the middle of
                // the reserved width.
                Text(
                    text = semantics,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = progressBarTextStyle
                )
            }

            // Disabled when value is not below max; it uses TERTIARY when tertiary is set and
            // PRIMARY otherwise, unlike the minus button's SECONDARY.
            ButtonCircle(
                modifier = Modifier.testTag(Stepper.TEST_TAG_INCREASE_BUTTON),
                icon = R.drawable.ids_ic_plus,
                size = size,
                label = plusContentDescription,
                state = if (value < max) IcaButtons.ButtonState.DEFAULT else IcaButtons.ButtonState.DISABLED,
                variant = if (tertiary) IcaButtons.ButtonVariant.TERTIARY else IcaButtons.ButtonVariant.PRIMARY,
                onClick = { onValueChange(value + 1) }
            )
        }
    }
}

/**
 * Calculate the space the value of value text should occupy. Based on:
 * * Current highest value
 * * Min label
 * * Max label
 *
 * So the text will always be centered, without any jump, for example, between 9 and 10.
 * @param value Highest value the value can take in integer.
 * @return [Dp] The highest value between the two labels.
 */
@Composable
private fun textToDpMeasurement(
    value: Int,
    maxLabelValue: String,
    minLabelValue: String,
    unitValue: String,
    textStyle: TextStyle,
    density: Density
): Dp {
    // The measurer is remembered across compositions; the width itself is cached separately below.
    val textMeasurer = rememberTextMeasurer()

    // The cached width is recomputed when any of these keys changes, including textStyle and
    // density.
    return remember(value, maxLabelValue, minLabelValue, unitValue, textStyle, density) {
        // Measures the highest value followed directly by the label with no space between them, so
        // 10 with "st" is measured as "10st".
        val maxTextBounds =
            textMeasurer.measure(
                text = AnnotatedString("$value$maxLabelValue"),
                style = textStyle
            )
        val minTextBounds =
            textMeasurer.measure(
                text = AnnotatedString("$value$minLabelValue"),
                style = textStyle
            )
        // Takes the wider of the two pixel widths and converts it with the passed density, giving
        // the room needed by whichever label is longer.
        with(density) { maxOf(maxTextBounds.size.width, minTextBounds.size.width).toDp() }
    }
}

@Preview(
    name = "IDS Stepper examples",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun StepperPreviewExamples() {
    // Each sample keeps its own state, so its buttons update only that stepper through
    // onValueChange.
    val minReachedValue = remember { mutableIntStateOf(0) }
    val betweenMinAndMaxValue = remember { mutableIntStateOf(8) }
    val maxReachedValue = remember { mutableIntStateOf(10) }
    val largeStepperValue = remember { mutableIntStateOf(2) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Small, min reached",
            color = IcaTheme.colors.foregroundPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 0.dp, end = 0.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            fontSize = 16.sp
        )
        // Starts at min 0, so the minus button begins disabled.
        Stepper(
            modifier = Modifier.padding(top = 8.dp),
            size = Size.SMALL,
            min = 0,
            max = 10,
            value = minReachedValue.intValue,
            onValueChange = { minReachedValue.intValue = it }
        )

        // Dividers separate the samples.
        IcaDivider(modifier = Modifier.padding(top = 16.dp))

        Text(
            text = "Small, value between mix and max",
            color = IcaTheme.colors.foregroundPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            fontSize = 16.sp
        )
        // Value 8 lies within 1 to 10, so both buttons start enabled.
        Stepper(
            modifier = Modifier.padding(top = 8.dp),
            size = Size.SMALL,
            min = 1,
            max = 10,
            value = betweenMinAndMaxValue.intValue,
            onValueChange = { betweenMinAndMaxValue.intValue = it }
        )

        IcaDivider(modifier = Modifier.padding(top = 16.dp))

        Text(
            text = "Small, max reached",
            color = IcaTheme.colors.foregroundPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            fontSize = 16.sp
        )
        // Starts at max 10 with unit and labels set, so the plus button is disabled and the slot
        // is sized for "10stycken".
        Stepper(
            modifier = Modifier.padding(top = 8.dp),
            size = Size.SMALL,
            min = 0,
            max = 10,
            value = maxReachedValue.intValue,
            minLabel = "stycken",
            maxLabel = "stycken",
            unit = "stycken",
            onValueChange = { maxReachedValue.intValue = it }
        )

        IcaDivider(modifier = Modifier.padding(top = 16.dp))

        Text(
            text = "Large Stepper",
            color = IcaTheme.colors.foregroundPrimary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 16.dp, end = 0.dp),
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W400,
            fontFamily = icaTextFamily,
            fontSize = 16.sp
        )
        // Large size with tertiary variants for both buttons.
        Stepper(
            modifier = Modifier.padding(top = 8.dp),
            size = Size.LARGE,
            min = 1,
            max = 10,
            value = largeStepperValue.intValue,
            tertiary = true,
            onValueChange = { largeStepperValue.intValue = it }
        )
    }
}
