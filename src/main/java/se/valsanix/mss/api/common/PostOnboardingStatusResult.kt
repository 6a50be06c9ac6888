/*
 * Models the outcome of posting onboarding status, with the same shape as the read result:
 * Successful reports the onboarded flag, and Failed has the same two error cases.
 */
package se.valsanix.mss.api.common

import se.valsanix.mss.network.ErrorResponseProperties
import se.valsanix.mss.network.NetworkError
import se.valsanix.mss.network.RequestErrorProperties

sealed class PostOnboardingStatusResult(val correlationId: String){
    class Successful(
        correlationId: String,
        val onboarded: Boolean
    ): PostOnboardingStatusResult(correlationId)

    sealed class Failed(correlationId: String): PostOnboardingStatusResult(correlationId){
        class RequestError(
            correlationId: String,
            override val problemSource: String,
            override val networkError: NetworkError
        ): Failed(correlationId), RequestErrorProperties
        /**
         * Carries httpStatusCode, code and message alongside problemSource;
         * ErrorResponseProperties declares all of them, and all are required at construction.
         */
        class UnhandledSystemError(
            correlationId: String,
            override val httpStatusCode: Int,
            override val code: Int,
            override val message: String,
            override val problemSource: String
        ):Failed(correlationId), ErrorResponseProperties
    }
}
