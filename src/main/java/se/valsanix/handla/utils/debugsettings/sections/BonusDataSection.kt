/*
 * Renders the debug-settings section for bonus data from a BonusDataState and reports each user
 * change upward as a DebugSettingsEvent.UpdateBonusData wrapping a BonusDataSetting. The state
 * flows in, and only events flow out. The composable never writes the state itself, so the caller
 * must apply the events and recompose with new state for the switches to change.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.utils.debugsettings.BonusDataSetting
import se.valsanix.handla.utils.debugsettings.BonusDataState
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.components.ButtonRow
import se.valsanix.handla.utils.debugsettings.components.SimpleSlider
import se.valsanix.handla.utils.debugsettings.components.SliderConfig
import se.valsanix.handla.utils.debugsettings.components.SwitchRow
import se.valsanix.ids.foundation.sizes.IcaCornerRadius
import se.valsanix.ids.theme.icaColors

@Composable
fun BonusDataSection(
    modifier: Modifier = Modifier,
    state: BonusDataState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    val colors = icaColors.current
    // Seeded from state.bonusPoints on first composition only. remember has no key, so a later
    // bonusPoints value does not reinitialize it.
    var sliderValue by remember { mutableFloatStateOf(state.bonusPoints.toFloat()) }

    ExpandedContent(content = {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The padding before the border is an outer margin of 0dp, and the padding after it is
            // an 8dp inner gap. This groups the mock toggle and the points slider visually as one
            // unit.
            Box(
                modifier = Modifier
                    .padding(0.dp)
                    .border(
                        width = 1.dp,
                        color = colors.borderSubtle,
                        shape = RoundedCornerShape(IcaCornerRadius.radiusSmall),
                    )
                    .padding(8.dp),

                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    SwitchRow(
                        modifier = modifier,
                        optionText = "Aktivera mockat bonusdata enligt nedan",
                        checked = state.shouldEnableMockedBonusData,
                        onCheckedChange = { newValue ->
                            onEvent(DebugSettingsEvent.UpdateBonusData(BonusDataSetting.ToggleMockedBonusData(newValue)))
                        },
                    )
                    // The slider covers 0 to 10000 points, so the preview's 1500 sits at 15% of
                    // the track. onValueChange sends nothing, and an event is emitted only once
                    // the drag ends, with the final value. sliderValue is never reassigned here.
                    SimpleSlider(
                        modifier = modifier,
                        config = SliderConfig(
                            label = "Bonuspoäng ICA-butik",
                            currentValue = sliderValue,
                            minValue = 0f,
                            maxValue = 10000f,
                        ),
                        onValueChange = { /* intentionally left blank */ },
                        onValueChangeFinished = { newValue ->
                            onEvent(DebugSettingsEvent.UpdateBonusData(BonusDataSetting.UpdateBonusPoints(newValue)))
                        },
                    )
                }
            }
            // The caller's modifier is reused on every row and also on the outer Column, so any
            // size or padding it carries applies to each of them.
            SwitchRow(
                modifier = modifier,
                optionText = "Aktivera extra bonusnivå",
                checked = state.shouldEnableExtraBonusLevel,
                onCheckedChange = { newValue ->
                    onEvent(DebugSettingsEvent.UpdateBonusData(BonusDataSetting.ToggleExtraBonusLevel(newValue)))
                },
            )
            SwitchRow(
                modifier = modifier,
                optionText = "Aktivera felstate",
                checked = state.shouldProvokeFailstate,
                onCheckedChange = { newValue ->
                    onEvent(DebugSettingsEvent.UpdateBonusData(BonusDataSetting.ToggleFailstate(newValue)))
                },
            )
            // Sends ResetExtraBonusLevel with no payload on every click. The row shows no current
            // value of its own.
            ButtonRow(
                modifier = modifier,
                optionText = "Extra bonusnivå visad?",
                buttonText = "Reset",
                onButtonClicked = { onEvent(DebugSettingsEvent.UpdateBonusData(BonusDataSetting.ResetExtraBonusLevel)) },
            )
        }
    })
}

@Composable
fun BonusDataSectionPreview() {
    // Fixed sample state with the mock enabled and 1500 points. The no-op onEvent means toggles
    // and the slider cannot change what is shown.
    val state = BonusDataState(
        shouldEnableMockedBonusData = true,
        bonusPoints = 1500,
        shouldEnableExtraBonusLevel = false,
        shouldProvokeFailstate = false,
    )
    BonusDataSection(
        state = state,
        onEvent = { }
    )
}
