/*
 * Holds two independent foreground flags as state flows, one for the application and one for the
 * MSS screens. Lifecycle observers write them through the setters, and other code reads the
 * read-only flows.
 */
package se.valsanix.mss.foreground

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

class MssForeground {

    /**
     * Both flags start as false until a lifecycle observer reports otherwise.
     */
    private val _appInForegroundFlow = MutableStateFlow(false)
    val appInForegroundFlow: StateFlow<Boolean> = _appInForegroundFlow.asStateFlow()

    private val _mssInForegroundFlow = MutableStateFlow(false)
    val mssInForegroundFlow: StateFlow<Boolean> = _mssInForegroundFlow.asStateFlow()

    fun setAppInForeground(value: Boolean) {
        Timber.d("setAppInForeground - value: $value")

        // tryEmit on a MutableStateFlow always succeeds, and setting the same value again does not
        // notify collectors.
        _appInForegroundFlow.tryEmit(value = value)
    }

    fun setMssInForeground(value: Boolean) {
        Timber.d("setMssInForeground - value: $value")

        _mssInForegroundFlow.tryEmit(value = value)
    }
}
