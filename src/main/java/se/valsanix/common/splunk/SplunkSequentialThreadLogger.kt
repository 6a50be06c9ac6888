/*
 * Wraps SplunkLogger so that each call becomes a task submitted to a single
 * SplunkSequentialExecutor, rather than a direct call on the logger. An event can carry sticky
 * keys to drop and sticky pairs to keep. These are applied to the logger's shared extra data in
 * the same task as the log call.
 */
package se.valsanix.common.splunk

import se.valsanix.common.splunk.disk.SplunkSequentialExecutor
import se.valsanix.common.splunk.models.SplunkLoggableEvent
import se.valsanix.common.splunk.models.SplunkLoggableException

/**
 * Class that makes sure that we do not call functions in SplunkLogger across threads
 */
class SplunkSequentialThreadLogger(private val splunkLogger: SplunkLogger) {
    private val executor = SplunkSequentialExecutor()

    fun addExtraData(
        key: String,
        value: Any,
    ) {
        executor.submit {
            splunkLogger.addExtraData(key, value)
        }
    }

    /**
     * All pairs are added inside one task instead of one task per pair.
     */
    fun addExtraData(map: Map<String, Any>) {
        executor.submit {
            map.forEach {
                splunkLogger.addExtraData(it.key, it.value)
            }
        }
    }

    fun removeExtraData(key: String) {
        executor.submit {
            splunkLogger.removeExtraData(key)
        }
    }

    fun logEvent(event: SplunkLoggableEvent) {
        // Removal runs before addition, so a key listed in both ends up with its new value. Both
        // steps run before logging, so this event already carries the new sticky data.
        executor.submit {
            // Remove earlier added sticky data first
            event.stickyExtraDataKeys?.forEach { key ->
                splunkLogger.removeExtraData(key)
            }

            // Add new sticky data
            event.stickyExtraDataMap?.forEach { (key: String, value: Any) ->
                splunkLogger.addExtraData(key, value)
            }

            // Log the actual event
            splunkLogger.logEvent(
                eventName = event.eventName,
                logLevel = event.logLevel,
                extraData = event.extraDataMap,
            )
        }
    }

    fun logException(splunkException: SplunkLoggableException) {
        executor.submit {
            // The throwable is wrapped in a new Exception, so the logged trace begins with
            // "java.lang.Exception:" followed by the original throwable's toString. The logged
            // message is that wrapper line, and the original appears as the cause.
            splunkLogger.logException(
                extraData = splunkException.extraDataMap,
                exception = Exception(splunkException.exception),
            )
        }
    }
}
