/*
 * Returns the ViewModelStore of the owner, resolving the Lazy owner on first use.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(private val ownerLazy : Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
