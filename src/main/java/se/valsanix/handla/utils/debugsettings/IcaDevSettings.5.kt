package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.Locale
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton

@Composable
@Suppress("LongParameterList")
fun SliderRow(
    optionName: String,
    value: Float,
    default: Float,
    sliderMin: Float,
    sliderMax: Float,
    sliderPrintedValueUnit: String? = null,
    onIsUpdating: (Boolean) -> Unit,
    onValueUpdated: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Seeded from value only once; later changes to value update the label but not the thumb.
    var sliderValue by remember { mutableStateOf(value) }
    var isUpdating by remember { mutableStateOf(false) }

    // Passed to the Slider so its press and drag state can be observed above.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val isDragged by interactionSource.collectIsDraggedAsState()

    // Report whenever the user starts or stops touching the slider
    if ((isPressed || isDragged) != isUpdating) {
        // Flipping the flag before the callback means it fires once per start or stop, not on
        // every recomposition.
        isUpdating = !isUpdating
        onIsUpdating(isUpdating)
    }

    Column(
        modifier = modifier.defaultMinSize(minHeight = 58.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // Uses the device locale, so 1.5 may show as "1.50" or "1,50".
        val formattedValue = String.format(Locale.getDefault(), "%.2f", value)

        // A null unit is dropped, so no trailing space is left, e.g. "Speed 1.50".
        val labelText = listOfNotNull("$optionName", formattedValue, sliderPrintedValueUnit).joinToString(" ")
        Text(
            text = labelText,
            style = ComposableFonts.Typography.body1,
        )
        Row(Modifier) {
            // With 100 steps there are 102 stops, 1/101 of the range apart; for 0..1 that is about
            // 0.0099.
            Slider(
                value = sliderValue,
                onValueChange = {
                    sliderValue = it
                    onValueUpdated(sliderValue)
                },
                modifier = Modifier.weight(1f),
                valueRange = sliderMin..sliderMax,
                steps = 100,
                interactionSource = interactionSource,
            )
            Spacer(Modifier.width(8.dp))
            StandardRedButton(
                text = "Reset",
                modifier = Modifier.height(32.dp),
                onClick = {
                    onValueUpdated(default)
                    sliderValue = default
                },
            )
        }
    }
}

@Composable
fun DropDownMenuRowPreview() {
    DropDownMenuRow(
        "<Name>",
        listOf("<Option 1>", "<Option 2>", "<Option 3>"),
        "<Option 2>",
        true,
        onItemSelected = {},
    )
}
