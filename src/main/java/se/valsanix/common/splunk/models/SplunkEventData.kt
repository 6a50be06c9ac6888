/*
 * Declares the read-only fields an app-side event payload exposes: install and device identity,
 * app version, log level, current view, timing counters, connection, battery and state, plus
 * free-form extra data.
 */
package se.valsanix.common.splunk.models

interface SplunkEventData {
    val uniqueAppInstallationId: String
    val platform: String
    val level: Int
    val currentView: String
    val appEnvironment: String
    val eventCount: Long
    val msFromStart: Long
    val connection: String
    val state: String
    val extraData: Map<String, Any>
    val batteryLevel: Int
    val packageName: String
    val appVersionCode: String
    val appVersionName: String
    val osVersion: String
    val device: String
    val locale: String
}
