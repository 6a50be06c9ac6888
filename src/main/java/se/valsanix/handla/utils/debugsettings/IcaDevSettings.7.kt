package se.valsanix.handla.utils.debugsettings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.valsanix.handla.compose.Colors
import se.valsanix.handla.compose.ComposableFonts

@Composable
fun ErrorProvokingSwitchRow(
    label: String = "",
    viewModel: IcaDevSettingsViewModel,
    checked: Boolean = false
) {
    // A blank or empty label falls back to "No response", so the row never shows empty text.
    SwitchRow(
        label.ifBlank { "No response" },
        checked,
        true,
        { },
        Modifier.padding(start = 16.dp)
    )
}


@Composable
fun SectionDivider(
    sectionName: String
) {
    Box(
        modifier = Modifier.height(38.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth()
        )
        // Drawn after the divider in the same Box, so it sits on top. The white background hides
        // the line behind the label, leaving a 6.dp gap on each side, starting 10.dp in.
        Text(
            text = sectionName,
            modifier = Modifier
                .offset(x = 10.dp)
                .background(Colors.icaWhite)
                .padding(start = 6.dp, end = 6.dp),
            style = ComposableFonts.typography.subtitle1
        )
    }
}
