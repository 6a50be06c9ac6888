/*
 * Pairs one event payload with its time, host, source and sourcetype metadata, and can turn the
 * whole record into JSON text.
 */
package se.valsanix.common.splunk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class SplunkEvent(
    override val time: Long,
    override val host: String,
    override val source: String,
    override val sourcetype: String,
    val event: SplunkEventDataTypeEvent,
) : SplunkMeta {
    /**
     * Uses the default Json settings, so property names become JSON keys as written.
     */
    fun toJson(): String = Json.encodeToString(this)
}
