package se.valsanix.mss.ui.storeselection

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.theme.localIcaColors
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Online handling is off by default and both online callbacks default to no-ops, so callers that
 * pass nothing get no online action.
 */
@Composable
private fun NearbyStore(
    currentNearbyStoreName: String,
    currentNearbyStoreType: StoreType,
    isMSSStore: Boolean,
    storeTypeIsOnline: Boolean = false,
    showIcaKonto: Boolean,
    onShowIcaKonto: () -> Unit,
    onGoToOnline: () -> Unit = {},
    onIkeaOnline: () -> Unit = {},
) {
    val icaColors = localIcaColors.current
    val nearbyStoreTitle = if (isMSSStore) stringResource(R.string.nearby_mss_store_text) else stringResource(R.string.nearby_nonmss_store_text)
    // The description changes with isMSSStore and always includes the store name.
    val nearbyStoreText = if (isMSSStore) "Välkommen att självscanna i $currentNearbyStoreName" else "Du kan inte självscanna med ICA-appen i $currentNearbyStoreName"

    // Padding follows verticalScroll, so the 8dp top and bottom space sits inside the scrolled
    // content and scrolls with it. The scroll position is remembered only while this composable
    // stays in composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(icaColors.backgroundDefault)
            .verticalScroll(rememberScrollState())
            .padding(top = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IcaPurchaseHistoryCard(onShowPurchaseHistory = { onShowIcaKonto() })
        Spacer(Modifier.height(8.dp))
        Card(modifier = Modifier.fillMaxWidth(), shape = roundedCornerShapes.small, backgroundColor = icaColors.surfaceDefault, elevation = 2.dp) {
            nearbyStoreContent(
                storeType = currentNearbyStoreType,
                description = nearbyStoreText,
                showIcaKonto = showIcaKonto,
                isMSSStore = isMSSStore,
                onIkeaOnline = onIkeaOnline,
                storeTypeIsOnline = storeTypeIsOnline,
                icaColors = icaColors,
                onGoToOnline = onGoToOnline,
                currentNearbyStoreName = currentNearbyStoreName,
                nearbyStoreTitle = nearbyStoreTitle,
            )
        }
    }
}

@Composable
fun IcaTips(@DrawableRes iconRes: Int, text: String) {
    val icaColors = localIcaColors.current
    // Clip comes before background so the red fill is drawn in the rounded shape, and padding
    // comes after it so the fill also covers the 16dp inset.
    Box(
        modifier = Modifier
            .clip(roundedCornerShapes.small)
            .background(icaColors.surfaceThemeRed)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription keeps accessibility services from announcing the icon,
            // leaving the text beside it to carry the meaning.
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = text,
                color = icaColors.foregroundPrimary,
                style = mssTypography.body1
            )
        }
    }
}
