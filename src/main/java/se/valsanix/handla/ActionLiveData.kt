/*
 * LiveData for one-shot actions: it admits only one observer, passes each non-null value to it
 * once, then resets the value to null so the next delivery is skipped.
 */
package se.valsanix.handla

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class ActionLiveData<T> : MutableLiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            throw Throwable("Already has observers!")
        }

        super.observe(owner, Observer {
            it ?: return@Observer

            observer.onChanged(it)
            value = null
        })
    }

    fun sendAction(data: T) {
        value = data
    }
}
