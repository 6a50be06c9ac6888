/*
 * Serializable name/value pair whose JSON keys are configurationName and configurationValue rather
 * than the property names.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationApi(
    @SerialName("configurationName") val name: String,
    @SerialName("configurationValue") val value: String
)
