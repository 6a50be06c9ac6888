/*
 * Builds the request body for the tracking API: a list of events plus user, consumer, environment
 * and device details, serialized by Moshi under short JSON keys. Callers set fields through
 * Builder's chained setters in any order, then call build. Build reads the OS, model and locale
 * from the running device at that moment.
 */
package se.valsanix.handla.analytics.api

import android.content.Context
import android.os.Build
import com.squareup.moshi.Json
import java.util.Locale

data class Payload(
    @param:Json(name = "events") val events: List<Event>,
    @param:Json(name = "uid") val userId: String,
    @param:Json(name = "cid") val consumerId: String,
    @param:Json(name = "os") val operatingSystem: String,
    @param:Json(name = "av") val applicationVersion: String,
    @param:Json(name = "p") val product: String,
    @param:Json(name = "dl") val defaultLocale: String,
    @param:Json(name = "dm") val device: String,
    @param:Json(name = "env") val env: String,
) {

    /**
     * Each setter overwrites the previous value and returns the same Builder, so repeated calls
     * keep only the last value.
     */
    class Builder(val context: Context) {
        private var userId: String? = null
        private var events: List<Event> = listOf()
        private var environment: String? = null
        private var consumerId: String? = null

        fun withEnvironment(env: String): Builder {
            // Only the exact strings prod and vnext are mapped; any other value, including
            // production or Prod, becomes ver. For example, withEnvironment("prod") stores
            // production.
            environment = when {
                env == "prod" -> "production"
                env == "vnext" -> "vnext"
                else -> "ver"
            }
            return this
        }

        fun withEvents(events: List<Event>): Builder {
            this.events = events
            return this
        }

        fun withUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        fun withConsumerId(consumerId: String): Builder {
            this.consumerId = consumerId
            return this
        }

        fun build(): Payload {
            // User id is checked before consumer id, so when both are missing the error names the
            // user id.
            val userId = userId ?: throw RuntimeException("No user id supplied")
            val consumerId = consumerId ?: throw RuntimeException("No consumer id supplied")
            val operatingSystem = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
            // Only the country part is sent, e.g. SE for an sv_SE default locale; a language-only
            // locale gives an empty string.
            val defaultLocale = Locale.getDefault().country
            val device = Build.MODEL

            // If withEnvironment was never called, env is sent as an empty string; events default
            // to an empty list.
            return Payload(
                events = events,
                userId = userId,
                consumerId = consumerId,
                operatingSystem = operatingSystem,
                applicationVersion = "4.74.0",
                product = "android",
                defaultLocale = defaultLocale,
                device = device,
                env = environment ?: ""
            )
        }
    }
}
