/*
 * Carries one stamp card tracking event tied to a store account.
 */
package se.valsanix.handla.stores.tracking

data class StampCardLogEvent(
    val type: StampCardLogType,
    val stampCardId: Long,
    val storeAccountNumber: String,
    val stampCount: String?
)
