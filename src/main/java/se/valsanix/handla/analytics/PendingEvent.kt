package se.valsanix.handla.analytics

import android.os.Bundle

/**
 * An analytics event name together with its parameters.
 */
data class PendingEvent(
    val event: String,
    val parameters: Bundle
)
