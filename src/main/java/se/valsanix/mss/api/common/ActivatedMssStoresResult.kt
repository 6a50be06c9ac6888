/*
 * Models the outcome of fetching activated stores as a sealed hierarchy, so a when over it is
 * exhaustive: a success case holding the store list, and a nested sealed Failed branch whose three
 * cases each add a problem source and the fields their error interface requires.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.models.MssStore
import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * Every case passes the correlation id up to this constructor.
 */
sealed class ActivatedMssStoresResult(val correlationId: String) {
    class Successful(correlationId: String, val stores: List<MssStore>) : ActivatedMssStoresResult(correlationId)

    sealed class Failed(correlationId: String) : ActivatedMssStoresResult(correlationId) {
        class NoStores(correlationId: String, override val problemSource: String) : Failed(correlationId), BaseErrorProperties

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
