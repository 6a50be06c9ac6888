/*
 * Bundles one error record with its time, host, source and source type, and renders the whole
 * object as JSON text.
 */
package se.valsanix.common.splunk.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class UnexpectedErrorEvent(
    val time: Long,
    val host: String,
    val source: String,
    val sourcetype: String,
    val event: UnexpectedErrorEventData
) {
    /**
     * Returns the JSON-serialized string-presentation of this [UnexpectedErrorEvent]
     */
    fun toJson(): String {
        // Default Json settings encode the nested event data as a JSON object.
        return Json.encodeToString(this)
    }
}
