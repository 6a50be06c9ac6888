/*
 * Holds one analytics event: a name, a client timestamp that defaults to creation time, and
 * bundles of event data and user properties.
 */
package se.valsanix.handla.analytics.api

import android.os.Bundle
import com.squareup.moshi.Json

data class Event(
    @param:Json(name = "client_timestamp")
    val timestamp: Long = System.currentTimeMillis(),

    @param:Json(name = "name")
    val name: String,

    @param:Json(name = "data")
    val data: Bundle,

    @param:Json(name = "user_properties")
    val userProperties: Bundle,
)
