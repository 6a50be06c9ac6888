/*
 * Serializable exception event that carries the device and app context required by
 * SplunkEventData, plus the exception's message and stack trace.
 */
package se.valsanix.common.splunk.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No field has a default value, so kotlinx.serialization treats every field as required and
 * decoding fails if any one is missing.
 */
@Serializable
public data class SplunkEventDataTypeException(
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

    val message: String,
    val stacktrace: StackTraceBody
) : SplunkEventData
