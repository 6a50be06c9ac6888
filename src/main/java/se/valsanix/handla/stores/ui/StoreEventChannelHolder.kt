/*
 * Shares StoreEvent channels through a singleton: producers call trySend or send, and consumers
 * read receiveStoreEventChannel, or bypassChannel for bypass events. Both are unbuffered
 * rendezvous channels.
 */
package se.valsanix.handla.stores.ui

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

@Singleton
class StoreEventChannelHolder @Inject constructor() {
    private val storeEventChannel: Channel<StoreEvent> = Channel()
    private val sendChannel: SendChannel<StoreEvent> = storeEventChannel
    val receiveStoreEventChannel: ReceiveChannel<StoreEvent> = storeEventChannel

    // Separate channel for events sent with useBypassChannel = true
    val bypassChannel: Channel<StoreEvent> = Channel()

    /**
     * Drops the event when no receiver is waiting, since the failed result is ignored; send
     * suspends instead.
     */
    fun trySend(storeEvent: StoreEvent, useBypassChannel: Boolean = false) {
        if (useBypassChannel) {
            bypassChannel.trySend(storeEvent)
        } else {
            sendChannel.trySend(storeEvent)
        }
    }

    suspend fun send(storeEvent: StoreEvent) {
        sendChannel.send(storeEvent)
    }
}
