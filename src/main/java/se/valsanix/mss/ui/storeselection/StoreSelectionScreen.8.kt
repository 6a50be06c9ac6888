package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.theme.localIcaColors

/**
 * Preview of a closed nearby store with scan active.
 */
@Preview
@Composable
internal fun ContentNearbyScannaStorePreview() {
    NearbyStore(
        title = "ICA Supermarket Täby Kyrkby",
        store =
            StoreType.Supermarket,
        isOpen = false,
        isScanActive = true,
        onClick = {},
    )
}

/** Preview of nearby store without scan. */
@Preview
@Composable
internal fun ContentNearbyNoScanStorePreview() {
    NearbyStore(
        title = "ICA Supermarket Täby Kyrkby",
        store =
            StoreType.Supermarket,
        isOpen = false,
        isScanActive = false,
        onClick = {},
    )
}

// region ErrorContent

/** Preview of error content. */
@Preview
@Composable
internal fun ErrorContentPreview() {
    ErrorContent(
        headline = "Något gick fel",
        body = "Kunde inte hämta butiken.",
        onEvent = {
        },
    )
}

/** Error content with location retry button. */
@Composable
private fun ErrorContent(
    headline: String,
    body: String,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    // Read from the composition local, so the background follows whichever colors the surrounding
    // theme provides.
    val colors = localIcaColors.current
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colors.backgroundDefault)
                .padding(
                    top = 8.dp,
                    bottom = 8.dp,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The click lambda is remembered keyed on onEvent, so the card receives the same instance
        // across recompositions and a new one only when onEvent changes.
        IcaPurchaseHistoryCard(
            onPurchaseHistoryClick =
                remember(onEvent) {
                    { onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick) }
                },
        )
        Spacer(Modifier.height(66.dp))
        // With showIcon false the header shows only the headline and body text.
        LocationHeader(
            headline = headline,
            body = body,
            showIcon = false,
        )
        Spacer(Modifier.height(24.dp))
        // Retry sends OnLocationTryAgainClick; its lambda is remembered on onEvent the same way as
        // the purchase history click.
        IcaButton(
            text = "Testa igen",
            size = IcaButtonSize.Medium,
            onClick =
                remember(onEvent) {
                    { onEvent(StoreSelectionScreenEvent.OnLocationTryAgainClick) }
                },
        )
    }
}

// endregion
