/*
 * Shows the top row of navigation icons as a lazy list item and routes each selected target to its
 * action, then logs an analytics event for that choice. Self-scan starts the store selection
 * screen with the held Context, digital ID calls the caller-supplied callback that makes it
 * visible, and pay asks StoreEventViewModel to open the payment flow.
 */
package se.valsanix.handla.stores

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import se.valsanix.handla.analytics.Constants
import se.valsanix.handla.analytics.logQuickMenuSelect
import se.valsanix.handla.stores.ui.QuickNav
import se.valsanix.handla.stores.ui.StoreEventViewModel
import se.valsanix.handla.stores.ui.TopThreeNavIcons
import se.valsanix.mss.ui.external.launchMssStoreSelectionScreen

internal class StoresQuickNavItem(
    private val context: Context,
    private val setDigitalIdVisible: () -> Unit,
    private val storeEventViewModel: StoreEventViewModel,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        TopThreeNavIcons(
            modifier = Modifier.padding(top = 16.dp),
            navCallback = { target ->
                when (target) {
                    QuickNav.SELF_SCAN -> {
                        // Uses the Context captured when this item was built.
                        launchMssStoreSelectionScreen(context)
                        logQuickMenuSelect(Constants.EVENT_SELF_SCAN_SELECT)
                    }
                    QuickNav.DIGITAL_ID -> {
                        setDigitalIdVisible()
                        logQuickMenuSelect(Constants.EVENT_DIGITAL_ID_SELECT)
                    }
                    QuickNav.PAY -> {
                        storeEventViewModel.openPaymentFlow()
                        logQuickMenuSelect(Constants.EVENT_PAYMENT_SELECT)
                    }
                }
            },
        )
    }
}
