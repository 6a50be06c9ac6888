/*
 * Records the contentIds of messages marked as read, in one instance scoped as a singleton by the
 * injector. Calling clear forgets them all.
 */
package se.valsanix.handla.urgent

import javax.inject.Singleton

@Singleton
class UrgentMessagesLedger {
    /**
     * Duplicate ids are kept, because setRead adds without checking exists.
     */
    val readMessages: MutableList<String> = mutableListOf()

    fun setRead(contentId: String) {
        readMessages.add(contentId)
    }

    fun exists(contentId: String): Boolean = readMessages.contains(contentId)
    fun clear() = readMessages.clear()
}
