/*
 * Renders a debug section of switches that turn simulated error configurations on or off.
 * ErrorProvokingSection walks the view model's simulateErrorSections, drawing a SectionDivider
 * header for each section and an ErrorProvokingSwitchRow for each of its items. Each switch writes
 * its new value through the view model's configurationProvider with setBlocking.
 */
package se.valsanix.mss.ui.common.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.configuration.Configuration
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
fun ErrorProvokingSwitchRow(
    titleText: String = "",
    viewModel: IcaDevSettingsPanelViewModel,
    enabled: Boolean,
    configuration: Configuration<Boolean>
) {
    val bodyStartIndentModifier = Modifier.padding(start = 16.dp)
    // A blank or whitespace-only title, such as "  ", falls back to the no_response string
    // resource.
    val title = if (titleText.isBlank()) stringResource(R.string.no_response) else titleText
    // Keyed on viewModel and configuration, so the same lambda is reused across recompositions
    // until either one changes.
    val onSwitchChanged: (Boolean) -> Unit = remember(viewModel, configuration) {
        { isEnabled -> viewModel.configurationProvider.setBlocking(configuration, isEnabled) }
    }
    SwitchRow(
        title,
        enabled,
        true,
        onSwitchChanged,
        bodyStartIndentModifier
    )
}

@Composable
fun ErrorProvokingSection(viewModel: IcaDevSettingsPanelViewModel) {
    Column {
        viewModel.simulateErrorSections.forEach { section ->
            SectionDivider(section.headerText)
            section.items.forEach { item ->
                ErrorProvokingSwitchRow(
                    titleText = item.titleText,
                    viewModel = viewModel,
                    enabled = item.enabled,
                    configuration = item.configuration
                )
            }
        }
    }
}

@Composable
fun SectionDivider(sectionName: String, modifier: Modifier = Modifier) {
    val colors = LocalIcaColors.current
    // Keeps the header at least 38dp tall.
    val modifier = modifier.defaultMinSize(minHeight = 38.dp)
    // Box stacks its children at CenterStart, so the divider and label share a vertical center,
    // and the Text drawn after the Divider sits on top of it.
    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colors.borderDivider,
        )

        // Shadows the outer modifier. The background behind the 6dp padding on both sides hides
        // the divider line around the label, 10dp in from the start.
        val modifier = Modifier
            .offset(x = 10.dp)
            .background(color = colors.surfaceElevatedDefault)
            .padding(start = 6.dp, end = 6.dp)

        Text(
            modifier = modifier,
            text = sectionName,
            color = colors.foregroundSecondary,
            style = mssTypography.caption,
        )
    }

}
