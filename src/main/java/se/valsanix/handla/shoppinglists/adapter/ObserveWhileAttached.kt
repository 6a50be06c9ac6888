package se.valsanix.handla.shoppinglists.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes with [lifecycleOwner] only while [view] is attached, so a holder's view that the list
 * no longer shows stops updating, and the holder adds no observer on each bind.
 */
internal fun <T> LiveData<T>.observeWhileAttached(view: View, lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            observe(lifecycleOwner, observer)
        }

        override fun onViewDetachedFromWindow(v: View) {
            removeObserver(observer)
        }
    })
}
