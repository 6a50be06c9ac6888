/*
 * Returns the view model store of the lazily resolved owner, creating that owner on the first
 * invocation.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("unused")
private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore by {
    ownerDelegate.value.viewModelStore
}
