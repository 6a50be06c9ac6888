package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Debug row that edits one float setting with a slider and a reset button, reporting each new
 * value and when interaction starts or stops.
 */
@Composable
fun SliderRow(
    optionName: String,
    initialValue: Float,
    defaultValue: Float,
    rangeStart: Float,
    rangeEnd: Float,
    onIsUpdating: (Boolean) -> Unit,
    onValueUpdated: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dynamicColors = LocalIcaColors.current

    // Remembered once, so later changes to initialValue do not move the slider.
    val selectedValue = remember { mutableStateOf(initialValue) }
    val isDragging = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    val isPressed by interactionSource.collectIsPressedAsState()
    val isDragged by interactionSource.collectIsDraggedAsState()
    // Report when the user starts or stops interacting with the slider
    if ((isPressed || isDragged) != isDragging.value) {
        // Flipping the stored flag before the callback makes onIsUpdating fire once per
        // transition, not on every recomposition.
        isDragging.value = !isDragging.value
        onIsUpdating(isDragging.value)
    }

    Column(
        modifier = modifier.defaultMinSize(minHeight = 58.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows initialValue to two decimals in the device locale, e.g. 0.5 becomes "0.50", or
        // "0,50" where a comma is the decimal mark.
        Text(
            text = "$optionName (${String.format(Locale.getDefault(), "%.2f", initialValue)})",
            color = dynamicColors.foregroundPrimary,
            lineHeight = 18.sp,
            style = mssTypography.body1,
        )
        // Slider and reset button
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With 100 steps there are 102 allowed values, so a 0..1 range moves in increments of
            // 1/101, about 0.0099.
            Slider(
                value = selectedValue.value,
                onValueChange = {
                    selectedValue.value = it
                    onValueUpdated(selectedValue.value)
                },
                valueRange = rangeStart..rangeEnd,
                modifier = Modifier.weight(1f),
                steps = 100,
                interactionSource = interactionSource,
            )
            Spacer(Modifier.width(8.dp))
            // Reset reports defaultValue without calling onIsUpdating.
            IcaButton(
                text = "Reset",
                buttonSize = IcaButtonSize.Small,
                onClick = {
                    onValueUpdated(defaultValue)
                    selectedValue.value = defaultValue
                },
            )
        }
    }
}

@Composable
@Preview
fun DropDownMenuRowPreview() {
    DropDownMenuRow(
        optionName = "<Name>",
        options = listOf("<Option 1>", "<Option 2>", "<Option 3>"),
        selectedOption = "<Option 2>",
        dropDownEnabled = true,
        onClick = {},
    )
}
