/*
 * Renders a single pager page for one offer as a vertically scrolling column holding the splash,
 * the description, an expandable additional-info block and a bottom spacer. The page keeps its own
 * scroll state and a saveable expand flag. Both feed two launched effects that share the
 * pagesCanScrollForward map, keyed by page, with the caller. The read-more control flips the
 * expand flag, which reveals the additional info with a fade-in and changes what the description
 * shows. Expanding also sends an OnCtaClick through onEvent.
 */
package se.valsanix.mss.ui.offerdetails.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import se.valsanix.mss.models.StoreType
import se.valsanix.mss.shoppinglists.models.OfferData
import se.valsanix.mss.ui.common.IcaReadMore

/**
 * Precondition: page must be a valid index into offers, since each offers.get(page) call throws
 * otherwise.
 */
@Composable
private fun PagerScope.OfferDetailsPagerContent(
    page: Int,
    pagesCanScrollForward: SnapshotStateMap<Int, Boolean>,
    offers: List<OfferData.Offer>,
    storeType: StoreType,
    onEvent: (OfferDetailsDialogEvent) -> Unit,
    pagerState: PagerState,
    bottomContentHeight: MutableState<Dp>
) {
    val scrollState = rememberScrollState()
    // rememberSaveable keeps the expanded or collapsed choice across recreation of this page's
    // composition.
    val expandAdditionalInformation = rememberSaveable { mutableStateOf(false) }

    // Relaunches on every scroll offset change and every expand toggle, cancelling the previous
    // run, so the effect sees current values for this page.
    LaunchedEffect(expandAdditionalInformation.value, scrollState.value) {
        pagesCanScrollForwardEffect(pagesCanScrollForward, page, scrollState, expandAdditionalInformation)
    }

    // Keyed on whether a scroll is in progress, so this effect restarts when scrolling starts and
    // again when it stops, not on each offset change.
    LaunchedEffect(scrollState.isScrollInProgress) {
        scrollForwardEffect(scrollState, pagesCanScrollForward, page, expandAdditionalInformation)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        OfferSplashContent(offer = offers.get(page), storeType = storeType)
        Spacer(modifier = Modifier.height(16.dp))
        OfferDescriptionContent(offer = offers.get(page), showDescription = expandAdditionalInformation.value)
        AnimatedVisibility(visible = expandAdditionalInformation.value, enter = fadeIn()) {
            AdditionalInfoContent(offer = offers.get(page))
        }
        Spacer(modifier = Modifier.height(8.dp))
        IcaReadMore(
            isExpand = expandAdditionalInformation.value,
            onClick = {
                expandAdditionalInformation.value = !expandAdditionalInformation.value
                // Only report the CTA when the section gets expanded
                if (expandAdditionalInformation.value) {
                    // The id and index come from pagerState.currentPage rather than the page
                    // parameter.
                    onEvent.invoke(
                        OfferDetailsDialogEvent.OnCtaClick(
                            offers[pagerState.currentPage].id,
                            pagerState.currentPage
                        )
                    )
                }
            }
        )
        // Reads the MutableState during composition, so a change to bottomContentHeight recomposes
        // this column and resizes the trailing space.
        Spacer(modifier = Modifier.height(bottomContentHeight.value))
    }
}
