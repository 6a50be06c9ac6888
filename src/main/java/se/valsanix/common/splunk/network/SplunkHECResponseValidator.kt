/*
 * Turns a HEC reply body into a result: JSON that will not parse becomes a decoding failure
 * carrying the exception, and parsed JSON succeeds only when both text and code match.
 */
package se.valsanix.common.splunk.network

import kotlinx.serialization.json.Json

/**
 * Reads the body of a 2xx HEC answer: `{"text":"Success","code":0}` means the data was taken.
 */
internal object SplunkHECResponseValidator {
    private const val SUCCESS_TEXT = "Success"
    private const val SUCCESS_CODE = 0

    /**
     * Fields not declared on SplunkHECResponse are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun validate(body: String?): SplunkHECResponseValidationResult {
        val response = try {
            // A null body reaches the parser as an empty string.
            json.decodeFromString(SplunkHECResponse.serializer(), body.orEmpty())
        } catch (e: Exception) {
            return SplunkHECResponseValidationResult.Failed.JsonDecoding(e)
        }
        return if (response.text == SUCCESS_TEXT && response.code == SUCCESS_CODE) {
            SplunkHECResponseValidationResult.Successful
        } else {
            SplunkHECResponseValidationResult.Failed.InvalidTextAndCode(response.text, response.code)
        }
    }
}
