/*
 * Renders a collapsible debug-settings section: a white header row 38 dp tall, with
 * caller-supplied content shown below it. The composable keeps no toggle state of its own.
 * Expansion and the switch state come in as parameters, and changes go back out through
 * onCheckedChange for the "Alla" switch and through onEvent for header clicks. The caller must
 * recompose with new values for anything to change. A preview renders one expanded instance.
 */
package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.mss.ui.common.debug.IcaDevSettingPanelEvent

@Composable
fun ExpandableSection(
    sectionName: String,
    expanded: Boolean,
    switchChecked: Boolean,
    showControls: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { },
    onCheckedChange: (Boolean) -> Unit,
    onEvent: (IcaDevSettingPanelEvent) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .height(38.dp)
                .background(Colors.icaWhite)
                // Clickable header without a ripple indication
                .composed {
                    // composed is needed because remember only runs in a composable context, and
                    // the plain modifier chain is not one; remember keeps the same interaction
                    // source across recompositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    // The header click is routed through ExpandableSectionClickAction built from
                    // onEvent. This modifier is applied even when showControls is false, so the
                    // header row stays clickable then.
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = null,
                        onClick = ExpandableSectionClickAction(onEvent)
                    )
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showControls is false, the header row is left empty but still takes its 38 dp
            // height.
            if (showControls) {
                // weight(1f) gives the title and icon all remaining width, which pushes the "Alla"
                // label and switch to the right end.
                Row(modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Top) {
                    Text(sectionName, style = ComposableFonts.typography.body1)
                    // The icon shows ic_minus when expanded and ic_plus when collapsed. A null
                    // contentDescription makes accessibility services skip it.
                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = if (expanded) painterResource(id = se.valsanix.handla.R.drawable.ic_minus) else painterResource(
                            id = se.valsanix.handla.R.drawable.ic_plus
                        ),
                        contentDescription = null,
                    )
                }

                Text("Alla", style = ComposableFonts.typography.body1)
                // offset moves the drawn switch 6 dp right without changing how the row measures
                // it.
                Switch(
                    modifier = Modifier.offset(x = 6.dp, y = 0.dp),
                    checked = switchChecked,
                    onCheckedChange = onCheckedChange,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Colors.icaRed
                    )
                )
            }

        }
        // Content appears only when both flags are true. For example, expanded = true with
        // showControls = false shows just the empty header.
        if (expanded && showControls) content()
    }
}

@Preview(showBackground = true)
@Composable
fun ExpandableSectionPreview() {
    ExpandableSection(
        sectionName = "<Section name>",
        expanded = true,
        switchChecked = false,
        showControls = true,
        content = {
            Text("TEST")
        },
        onCheckedChange = {},
        onEvent = {}
    )
}
