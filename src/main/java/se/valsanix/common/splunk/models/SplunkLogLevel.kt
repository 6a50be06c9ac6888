package se.valsanix.common.splunk.models

/**
 * Severity of a logged event; [level] is the number sent in the payload.
 */
enum class SplunkLogLevel(val level: Int) {
    Info(0),
    Warning(1),
    Error(2),
    Crash(3),
}
