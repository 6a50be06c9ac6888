package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun DividerRow(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current

    Row(
        modifier = modifier.height(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The row keeps its fixed 10.dp height even when the divider is hidden, so toggling
        // visibility never shifts the rows below it.
        if (visible) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 2.dp),
                color = colors.borderDivider,
            )
        }
    }
}

@Composable
fun SwitchRow(
    optionText: String,
    checked: Boolean,
    showOption: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalIcaColors.current

    Row(
        modifier = modifier.defaultMinSize(minHeight = 38.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // When the option is hidden the row still reserves at least 38.dp of empty height, keeping
        // the surrounding layout stable.
        if (showOption) {
            // weight(1f) gives the text all width left after the switch, which keeps the switch at
            // the end; long labels stop at three lines with an ellipsis.
            Text(
                text = optionText,
                modifier = Modifier.weight(1f),
                color = colors.foregroundPrimary,
                lineHeight = 18.sp,
                style = mssTypography.body1,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )

            // offset moves only where the switch is drawn, not its measured size, so it sits 6.dp
            // past the row's end edge.
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                modifier = Modifier
                    .offset(x = 6.dp)
                    .height(38.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colors.brandICAStammisRed,
                ),
            )
        }
    }
}
