/*
 * Shows a debug-settings section with one switch for enforcing BankID requirements, inside
 * ExpandedContent. The switch only shows state.enforceBankIdRequirements and reports each flip as
 * a ToggleFeature event carrying the new checked value. The caller must send back an updated state
 * for the switch to change.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.FeatureToggle
import se.valsanix.handla.utils.debugsettings.SystemSettingsState
import se.valsanix.handla.utils.debugsettings.components.SwitchRow

@Composable
fun SystemSection(
    modifier: Modifier = Modifier,
    state: SystemSettingsState,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    ExpandedContent {
        Column(modifier = modifier) {
            SwitchRow(
                modifier = modifier,
                text = "Uppfyll BankID-krav",
                checked = state.enforceBankIdRequirements,
                onCheckedChange = { checked ->
                    onEvent(
                        DebugSettingsEvent.ToggleFeature(
                            FeatureToggle.ENFORCE_BANKID_REQUIREMENTS,
                            checked,
                        ),
                    )
                },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SystemSectionPreview() {
    // Uses a default SystemSettingsState and ignores events, so toggling in the preview changes
    // nothing.
    SystemSection(
        state = SystemSettingsState(),
        onEvent = { },
    )
}
