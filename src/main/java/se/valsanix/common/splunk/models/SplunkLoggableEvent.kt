package se.valsanix.common.splunk.models

/**
 * An event to log: its own data, plus sticky data to add to (or keys to remove from) every later
 * event.
 */
data class SplunkLoggableEvent(
    val eventName: String,
    val logLevel: SplunkLogLevel,
    val extraDataMap: Map<String, Any?> = emptyMap(),
    val stickyExtraDataMap: Map<String, Any>? = null,
    val stickyExtraDataKeys: Set<String>? = null,
)
