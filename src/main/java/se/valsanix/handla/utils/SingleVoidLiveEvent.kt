/*
 * Signals an event that carries no payload by posting true through SingleLiveEvent.
 */
package se.valsanix.handla.utils

import androidx.annotation.MainThread

class SingleVoidLiveEvent : SingleLiveEvent<Boolean>() {
    @MainThread
    fun call() {
        super.postValue(true)
    }
}
