/*
 * One test user entry parsed from JSON; every field may be null.
 */
package se.valsanix.handla.utils.debugsettings

data class VerUser(
    val name: String?,
    val pnr: String?,
    val description: String?,
)
