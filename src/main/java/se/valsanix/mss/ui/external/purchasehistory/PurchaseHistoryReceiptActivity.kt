/*
 * Opens a receipt outside the app's normal navigation. It reads the receipt id from the intent,
 * hands it to the view model, then shows the themed scaffold with the receipt content.
 */
package se.valsanix.mss.ui.external.purchasehistory

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import se.valsanix.mss.ui.common.IcaMssScaffold
import se.valsanix.mss.ui.navigation.NavRoute
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel
import se.valsanix.mss.ui.theme.ICA_MSS_AndroidTheme

/**
 * Shows one self-scan receipt from the host's transaction list; the receipt id comes in the
 * "ReceiptId" extra (see PurchaseHistoryItem).
 */
class PurchaseHistoryReceiptActivity : ComponentActivity() {
    /**
     * Created on first access, which is in onCreate, from a provider bound to this activity. The
     * cast throws if the provider returns another type.
     */
    val viewModel: PurchaseReceiptScreenViewModel by lazy {
        PurchaseReceiptViewModelProvider(this)() as PurchaseReceiptScreenViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra and a non-numeric string both give null, which is passed on as the
        // receipt id.
        val receiptId = intent.extras?.getString(NavRoute.EXTRAS_RECEIPT_ID)?.toLongOrNull()
        viewModel.updateReceipt(null, null, receiptId)
        setContent {
            ICA_MSS_AndroidTheme {
                IcaMssScaffold(viewModel) { modifier -> PurchaseHistoryReceiptContent(this@PurchaseHistoryReceiptActivity)(modifier) }
            }
        }
    }
}
