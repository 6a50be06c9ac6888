package se.valsanix.mss.trip

/**
 * What a checkout starts from: the checkout QR code scanned at the exit, or the transaction id of a
 * checkout that was already opened (a retry after a controls-determination timeout).
 */
sealed class InitCheckoutData {
    data class QrCode(val code: String) : InitCheckoutData()

    data class TransactionId(val transactionId: String) : InitCheckoutData()
}
