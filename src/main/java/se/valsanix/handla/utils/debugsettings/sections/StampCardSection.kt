/*
 * Renders a debug-settings panel for choosing the active stamp card mock. The selected option
 * comes from the state's mock type ordinal, and picking an option maps the number back to a
 * StampCardMockType and reports it through onEvent as SetStampCardMock. A preview renders it with
 * no mock selected and a no-op handler.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.StampCardMockState
import se.valsanix.handla.utils.debugsettings.StampCardMockType
import se.valsanix.ids.components.forms.OptionButtonGroup
import se.valsanix.ids.foundation.Size
import se.valsanix.ids.theme.icaColors

/**
 * Nothing here changes state; the selection only moves once the caller handles the event and
 * passes back a new state.
 */
@Composable
fun StampCardSection(
    modifier: Modifier = Modifier,
    state: StampCardMockState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    // The palette is read once and shared by the heading and the legend.
    val colors = icaColors.current

    ExpandedContent {
        Column(modifier = modifier.padding(horizontal = 0.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = "Stämpelkort Mock",
                modifier = Modifier.padding(bottom = 8.dp),
                color = colors.foregroundPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                fontFamily = ComposableFonts.icaTextFamilyTemp,
            )

            // Labels double as ids: a state whose mock type has ordinal 2 highlights "2", and
            // tapping "3" sends the string "3" to onSelect.
            OptionButtonGroup(
                modifier = Modifier.fillMaxWidth(),
                size = Size.SMALL,
                labels =
                    listOf(
                        "0",
                        "1",
                        "2",
                        "3",
                        "4",
                    ),
                labelSelected = state.selectedMockType.ordinal.toString(),
                onSelect =
                    remember(onEvent) {
                        { selected: String ->
                            // Option ids are the mock type ordinals; unknown ids fall back to no mock
                            val type = StampCardMockType.entries.getOrNull(selected.toInt()) ?: StampCardMockType.NONE
                            // The surrounding lambda is remembered per onEvent, so the group keeps
                            // the same callback across recompositions until the handler changes.
                            onEvent(DebugSettingsEvent.SetStampCardMock(type))
                        }
                    },
            )

            // The legend is static text, so reordering the StampCardMockType entries would shift
            // what each number selects without updating these descriptions.
            Text(
                fontFamily = ComposableFonts.icaTextFamilyTemp,
                text =
                    """Stämpelkort:
0. Ingen mock
1. Inte aktiverat ännu
2. Delvis - några stämplar samlade
3. Belöning - alla stämplar samlade
4. Utgånget - stämpelkortet har gått ut""",
                modifier = Modifier.padding(top = 12.dp),
                color = colors.foregroundSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 16.sp,
            )
        }
    }
}

@Composable
@Preview
fun StampCardSectionPreview() {
    StampCardSection(
        state = StampCardMockState(selectedMockType = StampCardMockType.NONE),
        onEvent = {},
    )
}
