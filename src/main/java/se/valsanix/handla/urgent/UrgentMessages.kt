/*
 * Holds the urgent messages returned by both urgentPublic and urgentLoggedIn.
 */
package se.valsanix.handla.urgent

data class UrgentMessages(
    val content: List<Message>
)
