/*
 * Closed set of stateless singleton events, so a `when` over them can cover every case without an
 * else branch.
 */
package se.valsanix.mss.ui.common

sealed class IcaPurchaseDetailsEvent {
    object OnShowReceiptClicked : IcaPurchaseDetailsEvent()

    object OnReceiptRetryClicked : IcaPurchaseDetailsEvent()

    object OnExitCodeRetryClicked : IcaPurchaseDetailsEvent()

    object OnRetryClicked : IcaPurchaseDetailsEvent()
}
