/*
 * A function object that calls ownerProducer each time it is invoked.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by ownerProducer
