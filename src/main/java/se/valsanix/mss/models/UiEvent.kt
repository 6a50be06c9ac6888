/*
 * Closed set of events a screen can emit, covering navigation, receipts, snackbars, cache
 * clearing, exit and external redirects; because the class is sealed, a `when` over UiEvent can be
 * exhaustive without an else branch.
 */
package se.valsanix.mss.models

import se.valsanix.mss.external.NavigateToExternalScreenType
import se.valsanix.mss.ui.navigation.NavRoute

sealed class UiEvent {
    /**
     * The param is untyped and defaults to null, so navigating by route alone needs no argument,
     * and the receiver must cast any value it gets.
     */
    data class Navigate(
        val route: NavRoute,
        val param: Any? = null,
    ) : UiEvent()

    data object NavigateBack : UiEvent()

    data class NavigateToBsod(val bsod: Bsod) : UiEvent()

    data class ShowReceipt(
        val shouldHide: Boolean = false,
    ) : UiEvent()

    data class NavigateToReceipt(val receipt: List<String>) : UiEvent()

    data class NavigateToReceiptId(val receiptId: String) : UiEvent()

    data object ClearImageCache : UiEvent()

    data object ExitMss : UiEvent()

    data class ShowSnackBar(val message: String, val action: String? = null) : UiEvent()

    data class RedirectToExternalBrowser(val url: String) : UiEvent()

    data class RedirectToSwish(
        val token: String?,
        val callBackUrl: String?,
    ) : UiEvent()

    data class NavigateToContactStoreStaff(
        val staffContact: StaffContact,
    ) : UiEvent()

    data class NavigateToExternalScreen(
        val type: NavigateToExternalScreenType,
    ) : UiEvent()
}
