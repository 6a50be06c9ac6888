/*
 * Models the outcome of reading onboarding status: Successful carries the onboarded flag. The
 * sealed Failed has only two cases, a RequestError wrapping a NetworkError and an
 * UnhandledSystemError holding status, code and message. Every case exposes correlationId through
 * the root.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class GetOnboardingStatusResult(val correlationId: String) {
    class Successful(
        correlationId: String,
        val onboarded: Boolean
    ) : GetOnboardingStatusResult(correlationId)

    sealed class Failed(correlationId: String) : GetOnboardingStatusResult(correlationId) {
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
