/*
 * Models the outcome of a trip token request. The outcome is either a success carrying the token
 * or one of two failures. Every case keeps the correlation id, so a result can be matched to the
 * request that produced it.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.BaseErrorProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * A sealed class representing the different results of requesting an Extenda trip token.
 */
sealed class ExtendaTokenResult(val correlationId: String) {

    /**
     * Only RequestError has a network error. MalformedData has just a problem source.
     */
    sealed class Failed(correlationId: String) : ExtendaTokenResult(correlationId) {

        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        class MalformedData(
            correlationId: String,
            override val problemSource: String
        ) : Failed(correlationId), BaseErrorProperties
    }

    /**
     * Only token is required. The grant and app access tokens default to null when they are
     * absent.
     */
    class Successful(
        correlationId: String,
        val token: String,
        val grantAccessToken: String? = null,
        val appAccessToken: String? = null
    ) : ExtendaTokenResult(correlationId)
}
