package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.valsanix.mss.ui.theme.LocalIcaColors

/**
 * Renders the EnableLocationServicesOnDevice issue alone on a full-screen default background,
 * pinned top-start. The empty onEvent drops every event, so its actions do nothing here.
 */
@Composable
private fun ContentEnableLocationServicesOnDevicePreview() {
    // Colors come from whatever LocalIcaColors value the enclosing composition provides.
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.EnableLocationServicesOnDevice,
            onEvent = {},
        )
    }
}

/**
 * Same layout for AllowLocationPermission, with events ignored.
 */
@Composable
private fun ContentAllowLocationPermissionPreview() {
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.AllowLocationPermission,
            onEvent = {},
        )
    }
}

/**
 * Same layout for AllowPreciseLocationPermission, with events ignored.
 */
@Composable
private fun ContentAllowPreciseLocationPermissionPreview() {
    val colors = LocalIcaColors.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        LocationIssue(
            type = LocationIssueType.AllowPreciseLocationPermission,
            onEvent = {},
        )
    }
}
