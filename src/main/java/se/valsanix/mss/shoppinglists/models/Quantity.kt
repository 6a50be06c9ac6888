/*
 * Serializable pair of a float amount and its unit text.
 */
package se.valsanix.mss.shoppinglists.models

import kotlinx.serialization.Serializable

@Serializable
data class Quantity(
    val quantity: Float,
    val unit: String
)
