/*
 * Models the outcome of fetching the configuration. The outcome is a success with the
 * configuration as string key/value pairs, or a failure. Every case keeps the correlation id of
 * the request. Because the classes are sealed, a when over them must handle Successful and both
 * Failed subclasses.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

/**
 * A sealed class representing the different results of fetching the configuration.
 */
sealed class GetConfigurationResult(val correlationId: String) {

    sealed class Failed(correlationId: String) : GetConfigurationResult(correlationId) {
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ) : Failed(correlationId), RequestErrorProperties

        /**
         * Holds the error response details: the HTTP status, a code, a message and the problem
         * source. RequestError holds a NetworkError instead.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ) : Failed(correlationId), ErrorResponseProperties
    }

    /**
     * Each configuration entry maps a string key to a string value, and a caller does any parsing.
     */
    class Successful(
        correlationId: String,
        val configuration: Map<String, String>
    ) : GetConfigurationResult(correlationId)
}
