/*
 * Builds small labelled Compose controls for a debug settings screen. Each control puts a caption
 * beside or above its input and takes its colors from icaColors.current. Most controls keep no
 * state of their own: the checked flag, selected item or selected value comes from the caller, so
 * a change appears only once the caller passes the new value back after the callback fires. Only
 * the dropdown keeps its own open flag, and only the slider keeps its own value, taken once from
 * its config. A preview function renders the slider with fixed sample values.
 */
package se.valsanix.handla.utils.debugsettings.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.ids.components.forms.IcaSwitchButton
import se.valsanix.ids.theme.icaColors

/**
 * The label takes all width left over by weight(1f), which pushes the switch to the right end of a
 * fixed 38 dp row. The switch callback is passed on unchanged, so the switch only flips when the
 * caller supplies a new checked value.
 */
@Composable
internal fun SwitchRow(
    modifier: Modifier = Modifier,
    optionText: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val colors = icaColors.current
    Row(
        modifier = modifier.height(38.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = optionText,
            modifier =
                Modifier
                    .weight(1f),
            color = colors.foregroundPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
        )
        IcaSwitchButton(
            modifier = Modifier.offset(x = (0).dp),
            checked = checked,
            onSwitch = { onCheckedChange(it) },
        )
    }
}

/**
 * Unlike the switch and dropdown rows, this row has no fixed height and sizes to its content. The
 * weighted Spacer takes up the free width, so the button sits at the right edge while the label
 * keeps its natural width plus 16 dp end padding.
 */
@Composable
internal fun ButtonRow(
    modifier: Modifier = Modifier,
    optionText: String,
    buttonText: String,
    onButtonClicked: () -> Unit,
) {
    val colors = icaColors.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The explicit fontSize, fontWeight and fontFamily override the matching values in body1,
        // so the style only supplies what is not set here.
        Text(
            text = optionText,
            modifier = Modifier.padding(end = 16.dp),
            color = colors.foregroundPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            fontFamily = ComposableFonts.icaTextFamily,
            style = ComposableFonts.typography.body1,
        )
        Spacer(modifier = Modifier.weight(1f))
        MicroButton(modifier = Modifier, text = buttonText, onClick = { onButtonClicked() })
    }
}

@Composable
internal fun DropDownMenuRow(
    modifier: Modifier = Modifier,
    optionText: String,
    items: List<String>,
    selectedItem: String,
    width: Dp = 135.dp,
    onItemSelected: (String) -> Unit,
) {
    // Local open flag, remembered across recompositions. A tap on the box sets it, and both
    // dismissing the menu and picking an item clear it.
    val expanded = remember { mutableStateOf(value = false) }
    val colors = icaColors.current
    Row(
        modifier = modifier.height(38.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = optionText,
            modifier =
                Modifier
                    .weight(1f)
                    .align(alignment = Alignment.CenterVertically),
            color = colors.foregroundPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            style = ComposableFonts.typography.body1,
        )
        Column(
            modifier =
                Modifier
                    .padding(top = 3.dp),
        ) {
            // Bordered box with a fixed width (135 dp by default) that shows the current selection
            // right-aligned. A tap anywhere inside it opens the menu.
            Box(
                modifier =
                    Modifier
                        .width(width)
                        .border(BorderStroke(width = 1.dp, color = Colors.icaGrey))
                        .clickable(onClick = { expanded.value = true })
                        .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = selectedItem,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.foregroundSecondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.End,
                    style = ComposableFonts.typography.body1,
                )
            }
            // DropdownMenu opens as a popup anchored to this Column, so it appears by the box
            // without moving the row's layout.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // Picking the entry that is already selected only closes the menu. For example,
                // with selectedItem "B", tapping "B" fires nothing, while tapping "C" calls
                // onItemSelected("C"). The box keeps showing "B" until the caller passes "C".
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item,
                                modifier = Modifier.fillMaxWidth(),
                                color = colors.foregroundPrimary,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.W400,
                                textAlign = TextAlign.End,
                                style = ComposableFonts.typography.h4,
                            )
                        },
                        onClick = {
                            if (item != selectedItem) onItemSelected(item)
                            expanded.value = false
                        },
                    )
                }
            }
        }
    }
}

/**
 * Each option gets an equal-weight column with its label above its button, so three options each
 * take a third of the width. An empty list renders an empty row.
 */
@Composable
internal fun RadioButtonGroup(
    modifier: Modifier = Modifier,
    options: List<Pair<String, Int>>,
    selectedValue: Int,
    onSelectionChange: (Int) -> Unit,
) {
    val colors = icaColors.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        options.forEach { (label, value) ->
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = label,
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    color = colors.foregroundPrimary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = ComposableFonts.icaTextFamily,
                )
                // A button shows as selected when its value equals selectedValue, so duplicate
                // values would show as selected together. Unlike DropDownMenuRow, a click calls
                // onSelectionChange even for the option that is already selected.
                RadioButton(
                    selected = selectedValue == value,
                    onClick = { onSelectionChange(value) },
                    colors =
                        RadioButtonDefaults.colors(
                            selectedColor = colors.inputControlFillSelected,
                        ),
                )
            }
        }
    }
}

/**
 * Emits a Text and then a Slider with no wrapping layout, so the caller's container decides how
 * the two are arranged.
 */
@Composable
internal fun SimpleSlider(
    modifier: Modifier = Modifier,
    config: SliderConfig,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
) {
    val colors = icaColors.current
    // remember has no key, so the value is read from config.currentValue only on first
    // composition. After that the slider's own updates drive it, and later changes to
    // config.currentValue do not move it while it stays composed.
    val state = remember { mutableFloatStateOf(config.currentValue) }

    // Display the current slider value.
    Text(
        text = "${config.label}: ${state.floatValue.roundToInt()}",
        modifier = modifier.padding(top = 4.dp, bottom = 4.dp),
        color = colors.foregroundPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        fontFamily = ComposableFonts.icaTextFamily,
    )

    // Every drag update is rounded to a whole number before it is stored and reported. For
    // example, a raw 110.4 becomes 110f and 110.6 becomes 111f, and the label above then reads
    // "label: 111". onValueChangeFinished reports the last stored, already rounded value rather
    // than a fresh reading from the slider.
    Slider(
        value = state.floatValue,
        onValueChange = {
            state.floatValue = it.roundToInt().toFloat()
            onValueChange(state.floatValue)
        },
        modifier =
            modifier
                .padding(top = 0.dp)
                .height(36.dp),
        valueRange = config.minValue..config.maxValue,
        steps = config.steps,
        onValueChangeFinished = { onValueChangeFinished(state.floatValue) },
        colors =
            SliderDefaults.colors(
                thumbColor = colors.inputControlFillSelected,
                activeTrackColor = colors.inputControlFillSelected,
                activeTickColor = colors.inputControlFillSelected,
                inactiveTrackColor = colors.inputControlFillDefault,
                inactiveTickColor = colors.foregroundSecondary,
            ),
    )
}

/**
 * Sample config that starts at 110 within a 1 to 250 range. The callbacks are empty, so dragging
 * in the preview changes only the slider's own remembered value.
 */
@Preview
@Composable
internal fun PreviewSlider() {
    val config =
        SliderConfig(
            label = "Slider",
            currentValue = 110f,
            minValue = 1f,
            maxValue = 250f,
            steps = 250,
        )
    SimpleSlider(
        modifier = Modifier,
        config = config,
        onValueChange = {},
        onValueChangeFinished = {},
    )
}
