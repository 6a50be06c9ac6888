/*
 * Serializable message record whose JSON keys match the property names; all three strings are
 * required.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class MessageApi(
    val id: String,
    val title: String,
    val message: String
)
