/*
 * A Function0 wrapper that calls ownerProducer again on each invoke, without caching the owner.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {

    override fun invoke() = ownerProducer()
}
