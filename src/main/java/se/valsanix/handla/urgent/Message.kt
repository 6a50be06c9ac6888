/*
 * Models one urgent message, and both visibility flags default to false when they are omitted.
 */
package se.valsanix.handla.urgent

data class Message(
    val contentId: String,
    val title: String?,
    val body: String?,
    val showLoggedInMode: Boolean = false,
    val showInNotLoggedInMode: Boolean = false
) : SystemMessage
