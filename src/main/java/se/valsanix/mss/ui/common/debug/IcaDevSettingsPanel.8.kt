package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.ids.foundation.colors.IcaColors
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

// A collapsible section: a clickable header row with the section name, an expand icon
// and a switch, followed by the content when expanded.
@Composable
fun ExpandableSection(
    sectionName: String,
    expanded: Boolean,
    checked: Boolean,
    showSwitch: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit,
    onEvent: (IcaDevSettingPanelEvent) -> Unit
) {
    val colors: IcaColors = LocalIcaColors.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With indication set to null, tapping the header shows no ripple.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .defaultMinSize(minHeight = (36 + 2).dp)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    // This component keeps no state. It only reports the click, and the caller
                    // must flip `expanded` in response.
                    onEvent(IcaDevSettingPanelEvent.ToggleSection)
                },
        ) {

            // Without the switch the header row stays empty but still takes at least 38dp (36 + 2)
            // and still responds to clicks.
            if (showSwitch) {
                // The weight lets the name and icon take the spare width, which pushes "Alla" and
                // the switch to the end of the row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.weight(1f),
                ) {

                    Text(
                        color = colors.foregroundPrimary,
                        lineHeight = 18.sp,
                        text = sectionName,
                        style = mssTypography.body1,
                    )

                    Icon(
                        imageVector =
                        if (expanded) {
                            Icons.Rounded.ExpandLess
                        } else {
                            Icons.Rounded.ExpandMore
                        },
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colors.foregroundPrimary,
                    )
                }

                Text(
                    text = "Alla",
                    color = colors.foregroundPrimary,
                    style = mssTypography.body1,
                )

                // The offset moves the switch 6dp to the right when drawn without changing the
                // row's measured layout.
                Switch(
                    checked = checked,
                    modifier =
                    Modifier.offset(x = 6.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = colors.brandICAStammisRed
                    ),
                    onCheckedChange = onCheckedChange,
                )

            }
        }

        // The content renders only when the section is expanded and the switch is shown, so with
        // showSwitch false the expanded flag has no visible effect.
        if (expanded && showSwitch) content()
    }
}
