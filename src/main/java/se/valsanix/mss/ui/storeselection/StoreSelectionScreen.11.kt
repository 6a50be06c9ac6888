package se.valsanix.mss.ui.storeselection

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.valsanix.mss.R
import se.valsanix.mss.trip.store.StoreSelectionMssStore
import se.valsanix.mss.trip.store.StoreSelectionNonMssStore
import se.valsanix.mss.ui.common.IcaPurchaseHistoryCard
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.icaRubrikFamily
import se.valsanix.mss.ui.theme.mssTypography
import se.valsanix.mss.ui.theme.roundedCornerShapes

/**
 * Shown when the user is too far from any store. Both lists are drawn in the order given, and taps
 * are reported only through onEvent: purchase history and "show all self-scan stores".
 */
@Composable
private fun TooFarAwayFromStore(
    mssStores: List<StoreSelectionMssStore>,
    nonMssStores: List<StoreSelectionNonMssStore>,
    showBottomSpacer: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (StoreSelectionScreenEvent) -> Unit,
) {
    // The whole screen scrolls as one column. The store lists are plain loops, not lazy lists, so
    // every store is composed at once.
    Column(
        modifier =
            modifier
                .background(LocalIcaColors.current.backgroundDefault)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        IcaPurchaseHistoryCard(onClick = {
            onEvent(StoreSelectionScreenEvent.OnPurchaseHistoryClick)
        })

        LocationHeader(
            headerText = stringResource(id = R.string.too_far_away_title),
            bodyText = stringResource(id = R.string.too_far_away_text),
            modifier = Modifier.padding(32.dp),
            centerAligned = true,
        )

        // Marked as a heading so screen readers can jump between the two store sections.
        Text(
            text = stringResource(id = R.string.stores_with_mobile_selfscan),
            modifier = Modifier.padding(start = 8.dp).semantics { heading() },
            color = LocalIcaColors.current.foregroundPrimary,
            fontFamily = icaRubrikFamily,
            style = mssTypography.h4,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = LocalIcaColors.current.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column {
                mssStores.forEachIndexed { index, it ->
                    StoreItem(
                        storeName = it.store.storeName,
                        street = it.store.street,
                        city = it.store.city,
                        distanceAsText = it.distanceAsText,
                        isMssStore = true,
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                    )

                    // A divider goes only between items, never after the last. One store gives no
                    // divider, and an empty mssStores leaves an empty card, since this list has no
                    // placeholder.
                    if (index < mssStores.lastIndex) {
                        Divider(
                            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                            color = LocalIcaColors.current.borderDivider,
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        TextButton(
            onClick = { onEvent(StoreSelectionScreenEvent.OnShowAllMssStoresClick) },
            modifier = Modifier.align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.textButtonColors(contentColor = LocalIcaColors.current.backgroundOverlay),
        ) {
            Text(
                text = stringResource(id = R.string.all_stores_with_selfscan),
                color = LocalIcaColors.current.linkPrimaryDefault,
                textAlign = TextAlign.Center,
                style = mssTypography.button,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.other_nearby_stores),
            modifier = Modifier.padding(start = 8.dp).semantics { heading() },
            color = LocalIcaColors.current.foregroundPrimary,
            fontFamily = icaRubrikFamily,
            style = mssTypography.h4,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = roundedCornerShapes.small,
            backgroundColor = LocalIcaColors.current.surfaceDefault,
            elevation = 2.dp,
        ) {
            Column {
                // Unlike the self-scan list, an empty nonMssStores shows an explanatory message
                // instead of an empty card.
                if (nonMssStores.isNotEmpty()) {
                    nonMssStores.forEachIndexed { index, it ->
                        StoreItem(
                            storeName = it.store.storeName,
                            street = it.store.street,
                            city = it.store.city,
                            distanceAsText = it.distanceAsText,
                            isMssStore = false,
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                        )
                        // Same rule as the self-scan list: dividers go only between stores.
                        if (index < nonMssStores.lastIndex) {
                            Divider(
                                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
                                color = LocalIcaColors.current.borderDivider,
                            )
                        }
                    }
                } else {
                    Column(
                        modifier = Modifier.padding(40.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.store_selection_no_other_stores_title),
                            color = LocalIcaColors.current.foregroundPrimary,
                            fontWeight = FontWeight.Bold,
                            style = mssTypography.body1,
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(id = R.string.store_selection_no_other_stores_text),
                            color = LocalIcaColors.current.foregroundPrimary,
                            textAlign = TextAlign.Center,
                            style = mssTypography.body1,
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        if (showBottomSpacer) {
            // Adds 56dp of extra scrollable room at the end. Without it the content ends after the
            // 24dp spacer above.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

/**
 * Builds a Location with only latitude and longitude set; every other field keeps its default.
 */
fun getFakeLocation(lat: Double, lng: Double): Location =
    Location("").let {
        it.latitude = lat
        it.longitude = lng
        it
    }

/**
 * Indexes storesMock[0], so the preview needs storesMock to be non-empty.
 */
@Preview
@Composable
fun StoreItemPreview2() {
    StoreItem(
        storeName = storesMock[0].storeName,
        street = storesMock[0].street,
        city = storesMock[0].city,
        distanceAsText = "12 km",
        isMssStore = true,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
    )
}
