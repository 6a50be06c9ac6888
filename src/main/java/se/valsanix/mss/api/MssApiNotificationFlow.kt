/*
 * Wraps a shared flow so producers can emit notifications without suspending, while collectors get
 * only a read-only view.
 */
package se.valsanix.mss.api

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Flow for [MssApiNotification]s
 */
class MssApiNotificationFlow {
    /**
     * With no replay, late subscribers miss earlier items. Each slow collector can lag by at most
     * five items before the oldest is dropped.
     */
    private val _apiNotificationFlow: MutableSharedFlow<MssApiNotification> by lazy {
        MutableSharedFlow(replay = 0,
                extraBufferCapacity = 5,
                onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }

    val apiNotificationFlow: SharedFlow<MssApiNotification> by lazy { _apiNotificationFlow.asSharedFlow() }

    /**
     * Under DROP_OLDEST, tryEmit never fails, so its result is ignored. With no collectors, the
     * item is discarded.
     */
    fun tryEmit(apiNotification: MssApiNotification) {
        _apiNotificationFlow.tryEmit(apiNotification)
    }
}
