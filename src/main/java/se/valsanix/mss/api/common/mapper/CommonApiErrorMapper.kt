/*
 * Turns the exception from a failed network call into an endpoint-specific UnhandledSystemError
 * when the backend sent a readable error body, and returns null otherwise. Every function here
 * follows the same path: it checks that the exception is a NetworkBadResponseException, reads its
 * errorBody and runs backendError() on it. It then copies the HTTP status, the caller's
 * correlationId and the parsed error's statusCode, message and problemSource into the result. The
 * functions share no state and can be called in any order, and they differ only in which Failed
 * type they build.
 */
package se.valsanix.mss.api.common.mapper

import se.valsanix.mss.api.common.ActivatedMssStoresResult
import se.valsanix.mss.api.common.GetConfigurationResult
import se.valsanix.mss.api.common.GetMessagesResult
import se.valsanix.mss.api.common.GetOnboardingStatusResult
import se.valsanix.mss.api.common.PostDebugLogResult
import se.valsanix.mss.api.common.PostOnboardingStatusResult
import se.valsanix.mss.api.common.PostSurveyResult
import se.valsanix.mss.api.common.PurchaseReceiptDetailsResult
import se.valsanix.mss.api.common.PurchaseReceiptsResult
import se.valsanix.mss.api.common.StoresByPositionResult
import se.valsanix.mss.api.common.UrgentMessageActiveByStoreResult
import se.valsanix.mss.api.common.UrgentMessageActiveResult
import se.valsanix.mss.api.error.backendError
import se.valsanix.mss.network.NetworkBadResponseException

/**
 * The correlationId is passed through unchanged, so the caller decides which id links the failure
 * to its request. A null result covers three cases: the exception is of another type, errorBody is
 * null, or backendError() gives null.
 */
fun Exception.tryToParseActivatedMssStoresError(correlationId: String): ActivatedMssStoresResult.Failed? {
    if (this is NetworkBadResponseException) {
        // Because also is inline, the return inside its lambda leaves the whole function and skips
        // the final return null. Inside the lambda, it is the parsed backend error and this is
        // still the exception.
        this.errorBody?.backendError()?.also {
            // The cast cannot fail because this branch runs only after the type check above. The
            // HTTP status and the backend's own statusCode are kept apart, in httpStatusCode and
            // code, so a response of 500 keeps 500 in httpStatusCode whatever statusCode the body
            // holds.
            return ActivatedMssStoresResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    // Reached for any exception that is not a NetworkBadResponseException, and for bad responses
    // whose body gives no backend error.
    return null
}

/**
 * Same flow as the activated-stores parser, but it builds
 * StoresByPositionResult.Failed.UnhandledSystemError.
 */
fun Exception.tryToParseStoresByPositionError(correlationId: String): StoresByPositionResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return StoresByPositionResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Maps a readable backend error to GetConfigurationResult's UnhandledSystemError and otherwise
 * returns null.
 */
fun Exception.tryToParseGetConfigurationError(correlationId: String): GetConfigurationResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return GetConfigurationResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Same checks, with GetMessagesResult as the target type, and null when nothing can be parsed.
 */
fun Exception.tryToParseGetMessagesError(correlationId: String): GetMessagesResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return GetMessagesResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Builds PurchaseReceiptsResult.Failed.UnhandledSystemError from the bad response and its parsed
 * body.
 */
fun Exception.tryToParsePurchaseReceiptsError(correlationId: String): PurchaseReceiptsResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return PurchaseReceiptsResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * The receipt-details parser, which yields PurchaseReceiptDetailsResult's UnhandledSystemError
 * only when both errorBody and backendError() are non-null.
 */
fun Exception.tryToParsePurchaseReceiptDetailsError(correlationId: String): PurchaseReceiptDetailsResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return PurchaseReceiptDetailsResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Same pattern, with UrgentMessageActiveResult as the target type.
 */
fun Exception.tryToParseUrgentMessageActiveError(correlationId: String): UrgentMessageActiveResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return UrgentMessageActiveResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * The per-store urgent-message variant. Its result carries the same five fields as every other
 * parser here.
 */
fun Exception.tryToParseUrgentMessageActiveByStoreError(correlationId: String): UrgentMessageActiveByStoreResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return UrgentMessageActiveByStoreResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Maps to GetOnboardingStatusResult.Failed.UnhandledSystemError, and null means no backend error
 * could be read.
 */
fun Exception.tryToParseGetOnboardingStatusError(correlationId: String): GetOnboardingStatusResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return GetOnboardingStatusResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * The counterpart for posting onboarding status, producing PostOnboardingStatusResult's
 * UnhandledSystemError.
 */
fun Exception.tryToParsePostOnboardingStatusError(correlationId: String): PostOnboardingStatusResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return PostOnboardingStatusResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * Builds PostSurveyResult.Failed.UnhandledSystemError under the same three null conditions.
 */
fun Exception.tryToParsePostSurveyError(correlationId: String): PostSurveyResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return PostSurveyResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}

/**
 * The last parser, for posting a debug log. It returns PostDebugLogResult's UnhandledSystemError
 * or null, exactly like the others.
 */
fun Exception.tryToParsePostDebugLogError(correlationId: String): PostDebugLogResult.Failed? {
    if (this is NetworkBadResponseException) {
        this.errorBody?.backendError()?.also {
            return PostDebugLogResult.Failed.UnhandledSystemError(
                correlationId = correlationId,
                httpStatusCode = (this as NetworkBadResponseException).httpStatusCode,
                code = it.statusCode,
                message = it.message,
                problemSource = it.problemSource,
            )
        }
    }
    return null
}
