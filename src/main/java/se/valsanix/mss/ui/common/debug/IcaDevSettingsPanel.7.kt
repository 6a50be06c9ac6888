package se.valsanix.mss.ui.common.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ExpandableSectionPreview() {
    // Empty content and no-op callbacks, so this preview never responds to interaction.
    ExpandableSection(
        title = "<Section name>",
        initiallyExpanded = true,
        showHeader = false,
        showDivider = true,
        content = {
        },
        onExpandedChange = {},
        onEvent = {},
    )
}
