package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.valsanix.mss.ui.theme.LocalIcaColors

// Preview of the location issue shown when no reliable location is available,
// drawn on the default background of the current theme.
@Composable
private fun ContentNoLocationPreview() {
    val colors = LocalIcaColors.current
    // Fills the whole preview so the theme background shows behind the issue content.
    Box(modifier = Modifier.fillMaxSize().background(colors.backgroundDefault)) {
        // An empty lambda is passed, so invoking the issue's callback in this preview has no
        // effect.
        LocationIssue(
            type = LocationIssueType.NoReliableLocation,
            function = {},
        )
    }
}
