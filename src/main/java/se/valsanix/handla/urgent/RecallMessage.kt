/*
 * Describes one recall banner, whose optional navigationUrl points to further information.
 */
package se.valsanix.handla.urgent

data class RecallMessage(
    val contentId: String,
    val title: String?,
    val navigationUrl: String?
) : SystemMessage
