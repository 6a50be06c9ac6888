/*
 * Classifies a response check as success or one of two failure kinds: unexpected text and code, or
 * a decoding exception.
 */
package se.valsanix.common.splunk.network

sealed class SplunkHECResponseValidationResult {
    object Successful : SplunkHECResponseValidationResult()

    /**
     * Being sealed, a when over Failed is exhaustive with just these two cases.
     */
    sealed class Failed : SplunkHECResponseValidationResult() {
        data class InvalidTextAndCode(
            val text: String,
            val code: Int,
        ) : Failed()

        data class JsonDecoding(
            val exception: Exception
        ) : Failed()
    }
}
