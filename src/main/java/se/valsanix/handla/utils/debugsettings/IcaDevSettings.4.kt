package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.ComposableFonts
import se.valsanix.handla.compose.ui.StandardRedButton

@Composable
fun ButtonRowPreview() {
    Box(
        modifier = Modifier.size(500.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ButtonRow(
            optionText = "Återställ HappyReview-prompt",
            buttonText = "Återställ",
            visible = true
        ) { }
    }
}

// A settings row with a label on the left and a red action button on the right.
@Composable
fun ButtonRow(
    optionText: String,
    buttonText: String,
    visible: Boolean,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp)
            .height(38.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When hidden, the row still keeps its fixed 38dp height, so the space stays reserved and
        // the rows below do not shift.
        if (visible) {
            Text(
                text = optionText,
                modifier = Modifier.padding(end = 16.dp),
                style = ComposableFonts.typography.body1,
            )
            // Takes all the width the label leaves, which pushes the button to the right edge
            // while the label keeps its natural width.
            Spacer(modifier = Modifier.weight(1f))
            // The button height matches the 38dp row height.
            StandardRedButton(
                modifier = Modifier.height(38.dp),
                padding = PaddingValues(8.dp),
                buttonText,
            ) { onButtonClicked() }
        }
    }
}

// A settings row showing a name on the left and its value on the right.
@Composable
fun TextRow(
    optionName: String,
    optionText: String,
    visible: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.height(38.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // As in ButtonRow, a hidden row still takes up its 38dp of height.
        if (visible) {
            // The weight makes the name fill whatever width the value leaves, so the value sits at
            // the right edge at its natural width.
            Text(
                text = optionName,
                modifier = Modifier.weight(1f),
                style = ComposableFonts.typography.body2,
            )

            Text(
                text = optionText,
                style = ComposableFonts.typography.h4,
            )
        }
    }
}
