package se.valsanix.mss.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import se.valsanix.mss.R
import se.valsanix.mss.models.receipt.MssEntity
import se.valsanix.mss.models.receipt.MssTotals
import se.valsanix.mss.ui.cart.plusminus.PlusMinusUiState
import se.valsanix.mss.ui.common.IcaButton
import se.valsanix.mss.ui.common.IcaButtonSize
import se.valsanix.mss.ui.common.IcaButtonType
import se.valsanix.mss.ui.common.IcaTotalPanel
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.defaultListItemSpacing
import se.valsanix.mss.ui.theme.icaButtonHeightSmall
import se.valsanix.mss.ui.theme.mssTypography

/**
 * Draws the cart sheet content: an empty state, an optional header, the item list and the totals
 * panel. When asked, it reports whether the last scanned item is visible on the collapsed sheet.
 */
@Composable
fun ShoppingCart(
    bottomSheetState: BottomSheetState,
    items: List<MssEntity>,
    lastScannedItemId: Long?,
    totalItemsCount: Int,
    totals: MssTotals,
    entity: MssEntity?,
    plusMinusUiState: PlusMinusUiState,
    scrollToLastScanned: Boolean = false,
    hideHeader: Boolean,
    isEditable: Boolean,
    paymentPanelMaxHeight: Dp,
    modifier: Modifier = Modifier,
    onLastScannedItem: (Boolean) -> Unit = {},
    emptyModifier: Modifier = Modifier,
    onEvent: (CartScreenEvent) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val colors = LocalIcaColors.current
    Box(
        modifier = modifier
            .background(colors.backgroundDefault)
            .padding(top = 8.dp)
    ) {
        // The empty state sits under the Column, so the header can still show over it when
        // hideHeader is false.
        if (items.isEmpty()) {
            Box(
                modifier = emptyModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                EmptyCart()
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The drag handle is drawn only when there are items and the header is shown.
            if (!hideHeader && items.isNotEmpty()) {
                // View the bottom sheet picker above the title and “Remove item” button.
                Box(
                    Modifier
                        .width(32.dp)
                        .height(4.dp)
                        .align(Alignment.CenterHorizontally)
                        .clip(
                            RoundedCornerShape(4.dp),
                        )
                        .alpha(0.3f)
                        .background(colors.systemForeground)
                )
            }
            Column {
                if (!hideHeader) {
                    Spacer(modifier = Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(icaButtonHeightSmall)
                            .padding(start = 16.dp, end = 16.dp),
                    ) {
                        Row { // Header Shopping cart text
                            Text(
                                text = stringResource(id = R.string.shopping_cart),
                                color = colors.foregroundPrimary,
                                style = mssTypography.h1
                            )
                        }
                        if (items.isNotEmpty()) {
                            IcaButton(
                                text = stringResource(id = R.string.remove_item),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd),
                                icon = R.drawable.ic_trash,
                                type = IcaButtonType.White,
                                size = IcaButtonSize.Small,
                                isEnabled = items.isNotEmpty(),
                                onClick = {
                                    onRemoveItemClick(
                                        onEvent,
                                        coroutineScope,
                                        bottomSheetState
                                    )
                                },
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(height = 16.dp))
                }

                if (items.isNotEmpty()) {
                    val state = rememberLazyListState()

                    // This runs on every recomposition while the sheet is collapsed, so the list
                    // snaps back to the top each time the collapsed sheet redraws.
                    if (bottomSheetState.isCollapsed) {
                        coroutineScope.launch {
                            state.animateScrollToItem(0)
                        }
                    }
                    if (scrollToLastScanned) {
                        // Reports whether the last scanned item lies in the upper half of the sheet offset.
                        LaunchedEffect(items) {
                            if (bottomSheetState.isCollapsed) {
                                // The scroll is awaited first, so visibleItemsInfo is measured
                                // from the top of the list.
                                state.animateScrollToItem(0)

                                val listItems = state.layoutInfo.visibleItemsInfo
                                // requireOffset returns pixels. Both it and the item offsets are
                                // turned into dp the same way, so the comparison stays in one
                                // unit. For example, an offset of 800 gives a limit of 400, and an
                                // item at 300 with size 120 has its centre at 360, so it counts as
                                // visible.
                                val bottomSheetOffset =
                                    bottomSheetState.requireOffset().dp
                                val visibleHeight = bottomSheetOffset / 2f

                                val visibleIndices = listItems.filter {
                                    // An item counts only if its vertical centre lies above the
                                    // limit. An item that is only half shown on the edge is
                                    // excluded.
                                    it.offset.dp + it.size.dp / 2f < visibleHeight
                                }.map { it.index }
                                // Only the last match counts, and a missing id gives -1, which is
                                // never a visible index, so the callback then gets false. The
                                // LazyColumn keys below require each entityId to be unique within
                                // items.
                                val position = items.indexOfLast {
                                    it.entityId == lastScannedItemId
                                }
                                onLastScannedItem(position in visibleIndices)
                            }
                        }
                    }

                    // A weight of 1 lets the list take the remaining height, which keeps the
                    // totals panel at the bottom of the column.
                    LazyColumn(
                        modifier = Modifier
                            .weight(weight = 1f)
                            .padding(horizontal = 7.dp),
                        state = state,
                        contentPadding = PaddingValues(bottom = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(
                            space = defaultListItemSpacing
                        )
                    ) {
                        // Items are keyed by entityId, so rows keep their state when items are
                        // added or removed.
                        items(
                            items = items,
                            key = { it.entityId }
                        ) { item ->
                            ShoppingCartItem(
                                item = item,
                                lastScannedItemId = lastScannedItemId,
                                bottomSheetState = bottomSheetState,
                                entity = entity,
                                isEditable = isEditable,
                                editState = plusMinusUiState,
                                scrollToLastScanned = scrollToLastScanned,
                                onEvent = onEvent
                            )
                        }
                    }

                    Surface(
                        color = colors.backgroundDefault,
                        elevation = 8.dp
                    ) {
                       // The bottom padding reserves paymentPanelMaxHeight below the totals.
                       Column(
                           modifier = Modifier.padding(bottom = paymentPanelMaxHeight)
                       ) {
                           IcaTotalPanel(
                               itemsInTotal = totalItemsCount,
                               discount = totals.discountAmount,
                               total = totals.amountDue,
                           )
                       }
                    }
                }
            }
        }
    }
}
