package se.valsanix.common.splunk.models

/**
 * An exception to log, with the data sent beside it.
 */
data class SplunkLoggableException(
    val exception: Throwable,
    val extraDataMap: Map<String, Any?> = emptyMap(),
)
