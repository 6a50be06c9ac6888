/*
 * Builds a debug-settings section for simulating login errors: it lists every entry of
 * LoginErrorsList as a radio button and marks the one whose label equals currentError. Picking a
 * button sends DebugSettingsEvent.SimulateLoginError with that label through onEvent. The
 * composable keeps no selection state of its own, so the selection only moves once the caller
 * passes the new value back in as currentError.
 */
package se.valsanix.handla.utils.debugsettings.sections

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.utils.debugsettings.DebugSettingsEvent
import se.valsanix.handla.utils.debugsettings.login.LoginErrorsList
import se.valsanix.handla.utils.debugsettings.login.OtherError
import se.valsanix.ids.components.forms.IcaRadioButton
import se.valsanix.ids.theme.icaColors

/**
 * Selection is plain string equality between each label and currentError, so a value that matches
 * no label leaves every button unselected.
 */
@Composable
fun LoginErrorTriggers(
    modifier: Modifier = Modifier,
    currentError: String,
    onEvent: (DebugSettingsEvent) -> Unit,
) {
    val colors = icaColors.current
    val items = LoginErrorsList.asList
    ExpandedContent {
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                "Login UI Error Triggers",
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = colors.foregroundPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.W500,
                fontFamily = ComposableFonts.icaTextFamily,
            )
            // softWrap with visible overflow lets the multi-line instructions wrap instead of
            // being cut off in a narrow panel.
            Text(
                "1. Select error type.\n" +
                    "2. Click \"Fler Inloggningssätt\" -> Lösenord to trigger.\n" +
                    "3. See CurityViewModel.",
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = colors.foregroundPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = ComposableFonts.icaTextFamily,
                overflow = TextOverflow.Visible,
                softWrap = true,
            )
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Box fills the width while this Column only wraps its content, and
                // align(Alignment.Center) on it overrides the Box's TopStart, so the button group
                // sits centred.
                Column(modifier = Modifier.wrapContentWidth().align(Alignment.Center)) {
                    // Buttons appear in the order LoginErrorsList.asList returns them; the event
                    // carries whatever label the radio button's callback supplies.
                    items.forEach { trigger ->
                        IcaRadioButton(
                            label = trigger,
                            isSelected = trigger == currentError,
                            onSelect = { label -> onEvent(DebugSettingsEvent.SimulateLoginError(label)) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewCurityTriggers() {
    // The preview selects OtherError.NoErrors.type and ignores events.
    LoginErrorTriggers(
        modifier = Modifier,
        currentError = OtherError.NoErrors.type,
        onEvent = {},
    )
}
