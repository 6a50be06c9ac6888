package se.valsanix.common.splunk.models

/**
 * The Splunk HEC envelope fields that every sent payload carries beside its event.
 */
interface SplunkMeta {
    val time: Long
    val host: String
    val source: String
    val sourcetype: String
}
