/*
 * Serializable wrapper carrying a list of MessageApi entries as messages.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable

@Serializable
data class MessagesApi(
    val messages: List<MessageApi>
)
