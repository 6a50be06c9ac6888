package se.valsanix.mss.analytics.splunk

/**
 * Keeps one last value per type. Values are compared with equals, so value classes need meaningful
 * equality.
 */
internal class SplunkLogOnce {
    private val lastReceivedValues = mutableMapOf<Type, Any>()

    // Runs log only when the value differs from the last one seen for this type.
    @Synchronized
    fun check(
        type: Type,
        value: Any,
        log: () -> Unit,
    ) {
        val latestValue = lastReceivedValues[type]
        if (latestValue != value) {
            lastReceivedValues[type] = value
            log()
        }
    }

    /**
     * Forgets the type, so its next check always logs.
     */
    @Synchronized
    fun clear(type: Type) {
        lastReceivedValues.remove(type)
    }

    internal interface Type

    internal sealed class Mss : Type {
    }
}
