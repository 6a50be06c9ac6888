package se.valsanix.mss.ui.storeselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.models.StoreType
import se.valsanix.mss.trip.store.StoreSelectionMssStore
import se.valsanix.mss.trip.store.StoreSelectionNonMssStore
import se.valsanix.mss.trip.store.distanceTextFromMeters
import se.valsanix.mss.ui.theme.LocalIcaColors

@Composable
private fun IcaFramedStoreLogo(type: StoreType) {
    // An exhaustive `when` with no else branch, so a new StoreType will not compile until it is
    // given a logo here.
    val drawable = when (type) {
        StoreType.Kvantum -> R.drawable.ic_ica_kvantum
        StoreType.Maxi -> R.drawable.ic_ica_maxi
        StoreType.Nara -> R.drawable.ic_ica_nara
        StoreType.Supermarket -> R.drawable.ic_ica_supermarket
    }

    val icaColors = LocalIcaColors.current
    // Border is applied before padding, so it is drawn on the outer 96dp edge and the logo sits
    // 10dp inside it.
    Box(
        modifier = Modifier
            .size(96.dp)
            .border(
                border = BorderStroke(1.dp, icaColors.borderDivider),
                shape = RoundedCornerShape(20.dp),
            )
            .padding(10.dp),
    ) {
        // The 90dp size is capped by the 76dp left after padding (96 - 2×10), so the logo renders
        // at 76dp. A null description marks it as decorative for accessibility services.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
                .align(Alignment.Center),
        )
    }
}

@DevicePreviews
@Composable
fun ContentTooFarAwayFromStorePreview() {
    val colors = LocalIcaColors.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.backgroundDefault),
    ) {
        // Each mock list must hold at least three entries, or indexing fails when the preview
        // renders.
        val mssStores = listOf(
            StoreSelectionMssStore(
                storesMock[0],
                distanceTextFromMeters(500f),
            ),
            StoreSelectionMssStore(
                storesMock[1],
                distanceTextFromMeters(2437f),
            ),
            StoreSelectionMssStore(
                storesMock[2],
                distanceTextFromMeters(5742f),
            ),
        )
        val nonMssStores = listOf(
            StoreSelectionNonMssStore(
                nonMssStoresMock[0],
                distanceTextFromMeters(741f),
            ),
            StoreSelectionNonMssStore(
                nonMssStoresMock[1],
                distanceTextFromMeters(1000f),
            ),
            StoreSelectionNonMssStore(
                nonMssStoresMock[2],
                distanceTextFromMeters(24828f),
            ),
        )

        TooFarAwayFromStore(
            mssStores = mssStores,
            nonMssStores = nonMssStores,
            isShowingCta = false,
            onEvent = {},
        )
    }
}
