/*
 * Turns serialized urgent-message records into domain UrgentMessage values, singly or per list; a
 * non-null storeId gives a Store message, and a null one gives a Global message.
 */
package se.valsanix.mss.api.common.models

import kotlinx.serialization.Serializable
import se.valsanix.mss.urgent.UrgentMessage

@Serializable
data class UrgentMessageApi(
    val id: Int,
    val storeId: Int?,
    val severity: Int,
    val text: String,
)

/**
 * Passing a lambda picks the standard library map, so this call does not recurse.
 */
fun List<UrgentMessageApi>.map(): List<UrgentMessage> = map { it.map() }

fun UrgentMessageApi.map(): UrgentMessage {
    if (storeId != null) {
        return UrgentMessage.Store(
            id = id,
            severity = severity,
            text = text,
            storeId = storeId
        )
    }

    return UrgentMessage.Global(
        id = id,
        severity = severity,
        text = text,
    )
}
