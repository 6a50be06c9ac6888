/*
 * Models the outcome of fetching purchase receipts as a closed set of classes: either a success
 * holding the receipt list, or one of two failures. Every variant passes a correlation id up to
 * the base class, so callers can read it before checking which case they hold.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.PurchaseReceipt
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class PurchaseReceiptsResult(val correlationId: String) {
  sealed class Failed(correlationId: String) : PurchaseReceiptsResult(correlationId) {

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : PurchaseReceiptsResult.Failed(correlationId), RequestErrorProperties

        /**
         * A failure that carries an HTTP status, a numeric code and a message.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : PurchaseReceiptsResult.Failed(correlationId), ErrorResponseProperties

    }

    class Successful(
        correlationId: String,
        val receipts: List<PurchaseReceipt>
    ) : PurchaseReceiptsResult(correlationId)
}
