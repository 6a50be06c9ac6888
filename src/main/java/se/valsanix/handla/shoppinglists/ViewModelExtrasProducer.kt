/*
 * Supplies CreationExtras for a view model lookup. The explicit producer wins; otherwise the
 * owner's default extras are used if it offers them, and otherwise empty extras. Reading
 * ownerDelegate.value creates the lazy owner.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("unused")
private class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> CreationExtras by {
        extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
