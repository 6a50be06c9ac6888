/*
 * Wraps the forced-logout list so that it can be handled as a SystemMessage.
 */
package se.valsanix.handla.urgent

data class ForcedLogoutMessages(
    val content: List<ForcedLogoutMessage>
) : SystemMessage
