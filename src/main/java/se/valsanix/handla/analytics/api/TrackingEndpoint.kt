/*
 * Returns a constant relative path string for tracking requests.
 */
package se.valsanix.handla.analytics.api

internal object TrackingEndpoint {
    fun getEndpoint(): String = API_ENDPOINT_NEW

    private const val API_ENDPOINT_NEW = "app.collector.event"
}
