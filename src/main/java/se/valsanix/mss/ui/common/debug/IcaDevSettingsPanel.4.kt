package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

// Debug settings row with a label and a button; its content is only shown when visible.
@Composable
fun ButtonRow(
    optionText: String,
    buttonText: String,
    visible: Boolean,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalIcaColors.current
    Row(modifier = modifier
        .defaultMinSize(minHeight = 38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row is laid out even when not visible, so a hidden row still takes at least 38dp of
        // height and only its content disappears.
        if (visible) {
            // Weight 1 lets the label fill whatever width the button leaves, which keeps the
            // button at the row's end.
            Text(
                text = optionText,
                modifier = Modifier
                    .weight(1f),
                lineHeight = 18.sp,
                style = mssTypography.body1,
                color = colors.foregroundPrimary
            )
            IcaButton(
                text = buttonText,
                size = IcaButtonSize.Small
            ) {
                onButtonClicked()
            }
        }
    }
}

// Debug settings row with a name on the left and its value on the right; its content is only shown when visible.
@Composable
fun TextRow(
    optionName: String,
    optionText: String,
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    val colors = LocalIcaColors.current
    Row(modifier = modifier
        .defaultMinSize(minHeight = 38.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As in ButtonRow, a hidden row keeps its 38dp minimum height.
        if (visible) {
            // A long name is cut off after two lines.
            Text(
                text = optionName,
                modifier = Modifier
                    .weight(.5f),
                maxLines = 2,
                lineHeight = 18.sp,
                style = mssTypography.body1,
                color = colors.foregroundPrimary
            )
            // Equal 0.5 weights give name and value half the row width each, whatever their text
            // lengths; the value has no line limit and is aligned right.
            Text(
                text = optionText,
                modifier = Modifier
                    .weight(.5f),
                lineHeight = 18.sp,
                textAlign = TextAlign.End,
                style = mssTypography.h4,
                color = colors.foregroundPrimary
            )
        }
    }
}
