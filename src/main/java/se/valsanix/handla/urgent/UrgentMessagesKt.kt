/*
 * Supplies the StickyId constant and a sample UrgentMessages with two messages, both flagged to
 * show only in logged-in mode.
 */
@file:JvmName("UrgentMessagesKt")

package se.valsanix.handla.urgent

/**
 * Used as the contentId of the first sample message.
 */
const val StickyId = "StickyId"
/**
 * The second message has an empty title, which gives a sample of a message without one.
 */
val mockUrgentMessages =
    UrgentMessages(
        listOf(
            Message(
                StickyId,
                "Just nu går det inte att logga in",
                "Testa igen om en stund. Vi jobbar på att lösa problemet så fort vi kan",
                showLoggedInMode = true,
                showInNotLoggedInMode = false
            ),
            Message(
                "message2",
                "",
                "Ett meddelande utan titel.",
                showLoggedInMode = true,
                showInNotLoggedInMode = false
            )
        )
    )
