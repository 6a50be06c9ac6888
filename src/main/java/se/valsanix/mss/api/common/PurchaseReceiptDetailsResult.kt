/*
 * Models the outcome of fetching purchase receipt details: Successful carries a
 * PurchaseReceiptDetails, and the sealed Failed offers four cases. EmptyResponse and
 * EmptyRowResponse hold only problemSource, so their type alone tells them apart. RequestError
 * wraps a NetworkError, and UnhandledSystemError holds status, code and message. Each case passes
 * correlationId to the root.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.PurchaseReceiptDetails
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class PurchaseReceiptDetailsResult(val correlationId: String) {

    class Successful(
        correlationId: String,
        val receiptDetails: PurchaseReceiptDetails
    ) : PurchaseReceiptDetailsResult(correlationId)

    /**
     * A when over Failed must cover all four cases or use else; adding a case breaks such matches
     * at compile time.
     */
    sealed class Failed(correlationId: String) : PurchaseReceiptDetailsResult(correlationId) {
        class EmptyResponse(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class EmptyRowResponse(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties
    }
}
