/*
 * States of the payment flow; the approval and waiting states record whether the transaction is a
 * refund, and Error carries a PaymentError reason.
 */
package se.valsanix.handla.payment

sealed class PaymentStatus {
    data object Loading : PaymentStatus()
    data object None: PaymentStatus()
    data object Cancelled: PaymentStatus()
    data class Approved(
        val isRefund: Boolean,
    ) : PaymentStatus()

    data class WaitingForApproval(
        val isRefund: Boolean,
    ) : PaymentStatus()

    data class Error(
        val error: PaymentError,
    ) : PaymentStatus()
}
