/*
 * Holds one forced-logout notice; only contentId is required, and every other field may be null.
 */
package se.valsanix.handla.urgent

data class ForcedLogoutMessage(
    val contentId: String,
    val title: String?,
    val body: String?,
    val navigationUrl: String?
)
