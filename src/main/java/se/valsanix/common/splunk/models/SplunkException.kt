package se.valsanix.common.splunk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The HEC payload of a logged exception; the exception counterpart of [SplunkEvent].
 */
@Serializable
data class SplunkException(
    override val time: Long,
    override val host: String,
    override val source: String,
    override val sourcetype: String,
    val event: SplunkEventDataTypeException,
) : SplunkMeta {
    fun toJson(): String = Json.encodeToString(this)
}
