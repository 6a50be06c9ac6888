/*
 * Tags each log data map with the route and ElapsedTime value from the previous call, then stores
 * this route and a fresh ElapsedTime.
 */
package se.valsanix.mss.analytics.splunk.helper

import se.valsanix.common.utils.ElapsedTime

class ComposeLogHelper(private val previousRouteKey: String, private val elapsedTimeKey: String) {

    private var previousRoute: String? = null
    private var elapsedTimeSincePreviousRoute: ElapsedTime? = null


    @Synchronized
    fun createCustomData(initialData: HashMap<String, Any?>, route: String): HashMap<String, Any?> {

        val currentPreviousRoute = previousRoute
        val currentElapsedTimeSincePreviousRoute = elapsedTimeSincePreviousRoute

        // Both fields are null before the first call, so that call adds no keys.
        if (currentPreviousRoute != null && currentElapsedTimeSincePreviousRoute != null) {
            initialData[previousRouteKey] = currentPreviousRoute
            initialData[elapsedTimeKey] = currentElapsedTimeSincePreviousRoute.get()
        }

        // keep track of previous route
        previousRoute = route
        elapsedTimeSincePreviousRoute = ElapsedTime()

        // The map passed in is changed and returned, not copied.
        return initialData
    }
}
