package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.common.launchAppSettings
import se.valsanix.mss.ui.common.launchLocationServicesSettings
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Centred title over body text, 8 dp apart; a dimmed line is drawn at half the alpha of
 * controlOnSurface.
 */
@Composable
private fun LocationHeader(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    titleDimmed: Boolean = false,
    textDimmed: Boolean = false,
) {
    val colors = LocalIcaColors.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = mssTypography.heading5,
            color = colors.controlOnSurface.copy(alpha = if (titleDimmed) 0.5f else 1f),
            textAlign = TextAlign.Center,
        )
        Text(
            text = text,
            style = mssTypography.body,
            color = colors.controlOnSurface.copy(alpha = if (textDimmed) 0.5f else 1f),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Screen body for one location problem: the purchase-history card, then a header and a single
 * action chosen by type.
 */
@Composable
private fun LocationIssue(
    type: LocationIssueType,
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    // Read during composition because the click lambda below is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    val colors = LocalIcaColors.current
    val title = when (type) {
        LocationIssueType.AllowLocationPermission,
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_needed_title)
        LocationIssueType.AllowPreciseLocationPermission -> stringResource(R.string.precise_location_not_found_title)
        LocationIssueType.NoReliableLocation -> stringResource(R.string.precise_location_not_found_title)
    }
    val text = when (type) {
        LocationIssueType.AllowLocationPermission,
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_needed_text)
        // This type has no body text, so the header shows an empty second line that still takes
        // its 8 dp spacing.
        LocationIssueType.AllowPreciseLocationPermission -> ""
        LocationIssueType.NoReliableLocation -> stringResource(R.string.precise_location_not_found_text)
    }
    val actionText = when (type) {
        LocationIssueType.EnableLocationServicesOnDevice -> stringResource(R.string.location_services_disabled_action_text)
        LocationIssueType.AllowLocationPermission -> stringResource(R.string.location_permission_action_text)
        LocationIssueType.AllowPreciseLocationPermission -> stringResource(R.string.fine_location_permission_action_text)
        LocationIssueType.NoReliableLocation -> stringResource(R.string.mss_try_again)
    }
    // Scrolls so the card, header and action stay reachable when they are taller than the
    // available height.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(8.dp))
        IcaPurchaseHistoryCard {
            onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick)
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 72.dp, end = 32.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LocationHeader(title, text)
            // Only this type can be retried in place, so it sends an event; every other type sends
            // the user to system settings.
            if (type == LocationIssueType.NoReliableLocation) {
                Spacer(Modifier.height(24.dp))
                IcaButton(actionText, size = IcaButtonSize.Medium) {
                    onEvent(StoreSelectionScreenEvent.OnLocationTryAgainClick)
                }
            } else {
                Spacer(Modifier.height(4.dp))
                // Only the three settings types reach this branch, so the empty else never runs.
                // The contentColor affects the press feedback, while the label sets its own link
                // colour.
                TextButton(
                    onClick = {
                        // Sends the user to the system settings screen that resolves the issue
                        when (type) {
                            LocationIssueType.AllowLocationPermission,
                            LocationIssueType.AllowPreciseLocationPermission -> launchAppSettings(context)
                            LocationIssueType.EnableLocationServicesOnDevice -> launchLocationServicesSettings(context)
                            else -> {}
                        }
                    },
                    colors = ButtonDefaults.textButtonColors(contentColor = colors.backgroundOverlay),
                ) {
                    Text(
                        text = actionText,
                        color = colors.linkPrimaryDefault,
                        textAlign = TextAlign.Center,
                        style = mssTypography.button,
                    )
                }
            }
        }
    }
}
