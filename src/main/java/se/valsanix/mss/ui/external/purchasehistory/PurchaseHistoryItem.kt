/*
 * Shows a purchase-history entry as a secondary-colored title above a clickable link text. Tapping
 * the link sends an OnViewReceiptClick event carrying the receipt id to the view model. The view
 * model answers with a NavigateToReceiptId UI event. The composable collects that event and starts
 * PurchaseHistoryReceiptActivity through an Intent that carries the id as an extra. A click
 * therefore travels from the composable to the view model, into its event stream and back to the
 * composable, so navigation happens only while that collector is running.
 */
package se.valsanix.mss.ui.external.purchasehistory

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import se.valsanix.mss.R
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.common.noRippleClickable
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.theme.LocalIcaColors
import se.valsanix.mss.ui.theme.mssTypography

@Composable
@Preview
fun PurchaseHistoryItemPreview() {
    // The preview builds its own view model directly and uses a fixed sample id.
    PurchaseHistoryItem(receiptId = "123", viewModel = PurchaseHistoryItemViewModel())
}

@Composable
fun PurchaseHistoryItem(
    receiptId: String,
    viewModel: PurchaseHistoryItemViewModel
) {
    val context = LocalContext.current
    val colors = LocalIcaColors.current
    // Keyed on a constant, so collection starts once when the item enters composition and is
    // cancelled when it leaves, and recomposition does not restart it.
    LaunchedEffect(true) {
        viewModel.uiEvent.collect { event: UiEvent ->
            when (event) {
                is UiEvent.NavigateToReceiptId -> {
                    val intent = Intent(context, PurchaseHistoryReceiptActivity::class.java)
                    intent.putExtra(NavRoute.EXTRAS_RECEIPT_ID, event.receiptId)
                    ContextCompat.startActivity(context, intent, null)
                }

                else -> {}
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.purchase_history_item_title),
            color = colors.foregroundSecondary,
            style = mssTypography.body1,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The click lambda captures this item's receiptId parameter, so each item requests its own
        // receipt.
        Text(
            text = stringResource(id = R.string.purchase_history_item_link),
            modifier = Modifier
                .noRippleClickable { viewModel.onEvent(PurchaseHistoryItemEvent.OnViewReceiptClick(receiptId)) },
            color = colors.linkPrimaryDefault,
            style = mssTypography.button
        )
    }
}
