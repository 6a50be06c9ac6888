/*
 * Holds optional user fields in process-wide mutable state and exports the ones that are set as a
 * map.
 */
package se.valsanix.mss.debug

object DebugUserProperties {
    var customerId: String? = null
    var givenName: String? = null
    var familyName: String? = null

    /**
     * Only non-null fields get an entry. With all three null the result is null rather than an
     * empty map.
     */
    fun toSplunkMap(): Map<String, String>? {
        return buildMap {
            customerId?.let {
                put("user_customerId", it)
            }
            givenName?.let {
                put("user_givenName", it)
            }
            familyName?.let {
                put("user_familyName", it)
            }
        }
            .takeIf { it.isNotEmpty() }
    }

}
