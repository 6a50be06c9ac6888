/*
 * Lets request error types turn their NetworkError into an extended printable error with type,
 * correlation id, detail and problem source.
 */
package se.valsanix.mss.network

import se.valsanix.mss.models.PrintableError

interface RequestErrorProperties : BaseErrorProperties {
    val networkError: NetworkError

    override fun toPrintableError(): PrintableError.Extended {
        val networkError = networkError
        val correlationId = correlationId
        // The type is the implementing class's simple name, a dot, then the name of the error
        // case.
        val errorType = "${this::class.java.simpleName}.${networkError::class.java.simpleName}"
        // Only BadResponse has a detail, written as code.body, e.g. 404.Not found; every other
        // case gives null.
        val errorDetail = when (networkError) {
            is NetworkError.BadResponse -> "${networkError.code}.${networkError.body}"
            is NetworkError.JsonDecoding,
            is NetworkError.MissingBody,
            is NetworkError.NoResponse,
            is NetworkError.Unknown -> null
        }
        val problemSource = problemSource
        return PrintableError.Extended(errorType, correlationId, errorDetail, problemSource)
    }
}
