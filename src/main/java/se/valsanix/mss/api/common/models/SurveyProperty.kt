/*
 * Serializable pair of strings holding one survey property's key and value.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class SurveyProperty(
    val key: String,
    val value: String,
)
