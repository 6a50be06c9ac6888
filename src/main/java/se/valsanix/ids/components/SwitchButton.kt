/*
 * Draws a labelled on/off switch row and two sample rows, one starting on and one off. SwitchRow
 * puts the label and the switch side by side. It keeps the switch position in its own state, then
 * passes each toggle on to the caller.
 */
package se.valsanix.ids.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.annotations.Indexed
import se.valsanix.ids.fonts.icaTextFamily
import se.valsanix.ids.lexicon.PrimarySections
import se.valsanix.ids.lexicon.SubSectionAction
import se.valsanix.ids.theme.devSettingsDark2
import se.valsanix.ids.theme.devSettingsLight1

object SwitchButton {
    @Composable
    fun SwitchRow(
        modifier: Modifier = Modifier,
        optionText: String,
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // Local state is seeded from isChecked on first composition, so the switch moves when
        // tapped even if the caller ignores the callback.
        val checkedState = remember { mutableStateOf(isChecked) }
        Row(
            modifier.height(22.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the label fill the free width, which pushes the switch to the row's
            // end.
            Text(
                text = optionText,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = icaTextFamily,
                lineHeight = 24.sp,
            )
            Switch(
                checked = checkedState.value,
                onCheckedChange = remember(checkedState, onCheckedChange) {
                    {
                        // The local state is set before the caller is told, so the switch shows
                        // the new position whatever the callback does.
                        checkedState.value = it
                        onCheckedChange(it)
                    }
                },
                modifier = Modifier.offset(x = 6.dp),
                colors = SwitchDefaults.colors(devSettingsDark2, devSettingsLight1)
            )
        }
    }

    @Indexed(keywords = [PrimarySections.ACTIONS, SubSectionAction.SWITCH_BUTTON, "Switch", "Slide", "CTA", "call", "Action", "Component", "Komponent"])
    @Composable
    fun SwitchRowOnIndexed() {
        // A fixed 260 dp width with 28 dp end padding leaves the row 232 dp for the label and the
        // switch.
        Box(modifier = Modifier.width(260.dp).padding(end = 28.dp), contentAlignment = Alignment.TopStart) {
            // The empty callback is enough here, since the row tracks its own checked state.
            SwitchRow(optionText = "Switcheroo On", isChecked = true, onCheckedChange = {})
        }
    }

    @Indexed(keywords = [PrimarySections.ACTIONS, SubSectionAction.SWITCH_BUTTON, "Switch", "Slide", "CTA", "call", "Action", "Component", "Komponent"])
    @Composable
    fun SwitchRowOffIndexed() {
        Box(modifier = Modifier.width(260.dp).padding(end = 28.dp), contentAlignment = Alignment.TopStart) {
            // Same layout as the on sample, but the switch starts unchecked.
            SwitchRow(optionText = "Switcheroo Off", isChecked = false, onCheckedChange = {})
        }
    }

}
