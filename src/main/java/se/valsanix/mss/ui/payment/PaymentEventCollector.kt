/*
 * Dispatches UI events collected from a flow to the navigation and redirect callbacks and the
 * bottom sheet state passed in at construction. Each handled UiEvent subtype maps to exactly one
 * callback, and receipt events expand or collapse the scaffold's bottom sheet instead. Event types
 * not listed in emit are dropped without effect.
 */
package se.valsanix.mss.ui.payment

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import se.valsanix.mss.models.StaffContact
import se.valsanix.mss.models.UiEvent
import se.valsanix.mss.ui.navigation.NavRoute

@OptIn(ExperimentalMaterialApi::class)
class PaymentEventCollector(
    private val onNavigate: (NavRoute) -> Unit,
    private val onBackPressed: () -> Unit,
    private val onNavigateToContactStoreStaff: (StaffContact) -> Unit,
    private val scope: CoroutineScope,
    private val onRedirectToSwish: (String?, String?) -> Unit,
    private val onRedirectToExternalBrowser: (String) -> Unit,
    private val bottomSheetState: BottomSheetScaffoldState
) : FlowCollector<UiEvent> {

    /**
     * Called once per collected event; only the receipt branch starts coroutine work, and every
     * other branch calls its callback directly on the collecting coroutine.
     */
    override suspend fun emit(value: UiEvent) {

        when (value) {
            is UiEvent.Navigate -> {
                onNavigate(value.route)
            }

            is UiEvent.NavigateBack -> {
                onBackPressed()
            }

            is UiEvent.NavigateToContactStoreStaff -> {
                onNavigateToContactStoreStaff(value.staffContact)
            }

            is UiEvent.ShowReceipt -> {
                if (value.shouldHide) {
                    // collapse and expand suspend until the sheet settles, so launching them in
                    // scope lets emit return and the collector take the next event without
                    // waiting.
                    scope.launch {
                        bottomSheetState.bottomSheetState.collapse()
                    }
                } else {
                    scope.launch {
                        bottomSheetState.bottomSheetState.expand()
                    }
                }
            }

            is UiEvent.RedirectToSwish -> {
                // Token and callback URL are nullable and are handed to the callback as they are,
                // with no null check here.
                onRedirectToSwish(value.token, value.callBackUrl)
            }

            is UiEvent.RedirectToExternalBrowser -> {
                onRedirectToExternalBrowser(value.url)
            }

            else -> Unit
        }
    }
}
