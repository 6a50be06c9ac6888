/*
 * Supplies CreationExtras for a ViewModel lookup: the explicit producer's result when a producer
 * is given, otherwise the owner's default extras, or CreationExtras.Empty.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner Lazy is resolved only when no producer is given.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
