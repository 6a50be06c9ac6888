/*
 * Serves as a marker interface with no members, implemented by Message, RecallMessage and
 * ForcedLogoutMessages.
 */
package se.valsanix.handla.urgent

interface SystemMessage
