/*
 * Models the result of looking up stores by position as a sealed hierarchy, so a when over it can
 * cover every case. A success splits the stores into an MssStore list and a NonMssStore list.
 * Failed adds NoStores beside the request and system errors seen in the other result types, and
 * every case keeps the correlation id.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.models.NonMssStore
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class StoresByPositionResult(val correlationId: String) {

    sealed class Failed(correlationId: String) : StoresByPositionResult(correlationId) {

        /**
         * A failure with nothing beyond its problem source, since it implements only
         * BaseErrorProperties.
         */
        class NoStores(
            correlationId: String,
            override val problemSource: String,
        ) : StoresByPositionResult.Failed(correlationId), BaseErrorProperties

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : StoresByPositionResult.Failed(correlationId), RequestErrorProperties

        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : StoresByPositionResult.Failed(correlationId), ErrorResponseProperties
    }

    /**
     * nonMssStores may be null, while mssStores is always present.
     */
    class Successful(
        correlationId: String,
        val mssStores: List<MssStore>,
        val nonMssStores: List<NonMssStore>?
    ) : StoresByPositionResult(correlationId)
}
