/*
 * Holds one event-type record for JSON serialization by filling in the SplunkEventData properties
 * it overrides and adding an event name.
 */
package se.valsanix.common.splunk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * kotlinx.serialization uses property names as JSON keys, so event_name is written in snake case
 * next to the camelCase fields, while extraData holds arbitrary JSON values.
 */
@Serializable
class SplunkEventDataTypeEvent(
    override val appEnvironment: String,
    override val appVersionCode: String,
    override val appVersionName: String,
    override val batteryLevel: Int,
    override val connection: String,
    override val currentView: String,
    override val device: String,
    override val eventCount: Long,
    override val extraData: Map<String, JsonElement>,
    override val level: Int,
    override val locale: String,
    override val msFromStart: Long,
    override val osVersion: String,
    override val packageName: String,
    override val platform: String,
    override val state: String,
    override val uniqueAppInstallationId: String,
    val event_name: String,
) : SplunkEventData
