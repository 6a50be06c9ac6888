/*
 * Contract for analytics back ends: logging events with optional Bundle parameters, setting user
 * identity and properties, tracking the active screen, and turning collection on or off.
 */
package se.valsanix.handla.analytics

import android.os.Bundle

interface AnalyticsFacade {
    fun log(event: String, parameters: Bundle? = null)
    fun logWithoutScreenName(event: String, parameters: Bundle? = null)
    fun setUserProperty(property: Pair<String, String>)
    fun setUserId(id: String?)
    fun setActiveScreen(name: String?)
    fun setEnabled(isAnalyticsEnabled: Boolean)
}
