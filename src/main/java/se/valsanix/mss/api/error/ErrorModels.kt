/*
 * Decodes a backend error body by trying the main error format first and then a second format that
 * carries no problem source.
 */
package se.valsanix.mss.api.error

import kotlinx.serialization.json.Json

private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

fun String.backendError(): BackendError? = try {
    val error = json.decodeFromString(MssBackendError.serializer(), this)
    BackendError(error.statusCode, error.message, error.problemSource)
} catch (ex: Exception) {
    try {
        val error = json.decodeFromString(ScanNGoBackendError.serializer(), this)
        BackendError(error.statusCode, error.message, "")
    } catch (ex: Exception) {
        // Returns null when neither format decodes, so callers must handle a missing error.
        null
    }
}
