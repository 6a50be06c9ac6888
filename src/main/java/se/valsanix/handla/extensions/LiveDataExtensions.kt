/*
 * Delivers only the first value to observer, because the wrapper forwards that value and then
 * unregisters itself. The registration is still tied to lifecycleOwner, so it also ends if the
 * owner is destroyed before any value arrives.
 */
package se.valsanix.handla.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}
