/*
 * Models the outcome of fetching one MssStore as a closed hierarchy: Successful holds the store,
 * and Failed groups four error shapes. Each variant passes its correlationId to the root
 * constructor, so the id can be read before the case is matched.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetMssStoreResult(val correlationId: String) {
    class Successful(
        correlationId: String,
        val store: MssStore
    ) : GetMssStoreResult(correlationId)

    /**
     * Because Failed is sealed, one branch can catch every failure.
     */
    sealed class Failed(correlationId: String) : GetMssStoreResult(correlationId) {
        /**
         * NoStores and NotFound hold the same single field, so only their type tells them apart in
         * a when.
         */
        class NoStores(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties

        class NotFound(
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
