/*
 * Adds the previous callback name and its ElapsedTime value to each log data map, then records the
 * current callback; clear drops both so the next call adds nothing.
 */
package se.valsanix.mss.analytics.splunk.helper

import se.valsanix.common.utils.ElapsedTime

class PayexLogHelper(private val previousCallbackNameKey: String, private val elapsedTimeKey: String) {

    private var elapsedTimeSincePreviousCallback: ElapsedTime? = null
    private var previousCallbackName: String? = null


    /**
     * Keeps reading and replacing both fields atomic, including against clear.
     */
    @Synchronized
    fun createCustomData(initialData: HashMap<String, Any?>, callbackName: String): HashMap<String, Any?> {

        val currentPreviousCallbackName = previousCallbackName
        val currentElapsedTimeSincePreviousCallback = elapsedTimeSincePreviousCallback

        // The local copies let Kotlin smart-cast the nullable vars.
        if (currentPreviousCallbackName != null && currentElapsedTimeSincePreviousCallback != null) {
            initialData[previousCallbackNameKey] = currentPreviousCallbackName
            initialData[elapsedTimeKey] = currentElapsedTimeSincePreviousCallback.get()
        }

        // keep track of previous event
        previousCallbackName = callbackName
        elapsedTimeSincePreviousCallback = ElapsedTime()

        return initialData
    }

    @Synchronized
    fun clear() {
        previousCallbackName = null
        elapsedTimeSincePreviousCallback = null
    }
}
