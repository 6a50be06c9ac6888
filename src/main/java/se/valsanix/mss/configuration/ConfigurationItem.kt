/*
 * Serializable name/value pair for one configuration entry, read from ConfigurationName and
 * ConfigurationValue keys.
 */
package se.valsanix.mss.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationItem(

    @SerialName("ConfigurationName")
    val name: String,

    @SerialName("ConfigurationValue")
    val value: String
)
