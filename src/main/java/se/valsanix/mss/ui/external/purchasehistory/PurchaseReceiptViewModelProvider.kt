/*
 * Wraps the lookup of the purchase receipt view model in a no-argument function that uses the
 * app's shared factory.
 */
package se.valsanix.mss.ui.external.purchasehistory

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.valsanix.mss.ui.mssViewModelFactory
import se.valsanix.mss.ui.purchase.PurchaseReceiptScreenViewModel

class PurchaseReceiptViewModelProvider(
    private val activity: ComponentActivity
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Repeated calls for the same activity return the same instance while that activity's view
        // model store lives.
        return ViewModelProvider(activity, mssViewModelFactory).get(PurchaseReceiptScreenViewModel::class.java)
    }
}
