/*
 * Renders the debug-settings block for picking the app environment: a heading above a bordered
 * radio group with three choices. The current choice arrives in EnvironmentState, and changes
 * leave only as DebugSettingsEvent.UpdateEnvironment through onEvent. The caller therefore owns
 * the state and must pass the updated state back before the selection moves. Environments are
 * identified throughout by their enum ordinal Int, and the preview renders the section with PROD
 * selected.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.Environment
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.EnvironmentState
import se.valsanix.handla.utils.debugsettings.components.RadioButtonGroup
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

/**
 * Environment selection section in Debug Settings.
 *
 * Allows switching between PROD, VNEXT, and VER environments.
 */
@Composable
fun EnvironmentSection(modifier: Modifier = Modifier, state: EnvironmentState, onEvent: (DebugSettingsEvent) -> Unit) {
    val colors = icaColors.current

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Environment",
            modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
            color = colors.foregroundPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            fontFamily = ComposableFonts.icaTextFamilyTemp,
            letterSpacing = 0.04.sp,
        )

        Box(
            modifier = Modifier
                .padding(8.dp)
                .border(1.dp, colors.borderSubtle, RoundedCornerShape(IcaCornerRadius.radiusSmall)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each option pairs a label with an Environment ordinal, so values are Ints matched
            // against selectedEnvironment. For example, picking VNEXT yields
            // UpdateEnvironment(Environment.VNEXT.ordinal). Reordering the enum constants changes
            // these numbers.
            val radios = listOf("PROD" to Environment.PROD.ordinal, "VNEXT" to Environment.VNEXT.ordinal, "VER" to Environment.VER.ordinal)
            val selectedItem = state.selectedEnvironment
            // The caller's modifier is applied here, to the radio group, rather than to the outer
            // Column.
            RadioButtonGroup(
                modifier = modifier.padding(top = 4.dp),
                options = radios,
                selectedValue = selectedItem,
                onSelectionChange = { onEvent(DebugSettingsEvent.UpdateEnvironment(it)) },
            )
        }
    }
}

@Preview
@Composable
fun EnvironmentSectionPreview() {
    val state = EnvironmentState(selectedEnvironment = Environment.PROD.ordinal)
    EnvironmentSection(
        state = state,
        onEvent = {},
    )
}
