/*
 * Gives a composable its own ViewModelStoreOwner, whose store is kept across recompositions and
 * cleared when the composable leaves the composition. The default factory and creation extras come
 * lazily from the nearest context wrapper that supplies them.
 */
package se.valsanix.handla.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Composable
internal fun rememberDisposableHiltViewModelStoreOwner(): ViewModelStoreOwner {
    val context = LocalContext.current
    // The same store is returned on each recomposition, and a new one is made only when the
    // composable enters the composition again.
    val store = remember { ViewModelStore() }
    val viewModelStoreOwner = remember(store) {
        object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore: ViewModelStore = store

            /**
             * This is resolved on first use, and it throws when no wrapper in the context chain
             * supplies a factory.
             */
            override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
                context.findViewModelFactoryOwner()?.defaultViewModelProviderFactory
                    ?: error("Missing defaultViewModelProviderFactory")
            }
            /**
             * Falls back to empty extras rather than failing.
             */
            override val defaultViewModelCreationExtras: CreationExtras by lazy {
                context.findViewModelFactoryOwner()?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
    // With a Unit key the effect is set up once, and clearing on dispose lets the store's view
    // models be cleared.
    DisposableEffect(key1 = Unit) {
        onDispose {
            viewModelStoreOwner.viewModelStore.clear()
        }
    }
    return viewModelStoreOwner
}

// Walks the chain of context wrappers until one provides a default view model factory.
private tailrec fun Context.findViewModelFactoryOwner(): HasDefaultViewModelProviderFactory? {
    return when (this) {
        // A context that is not a wrapper ends the search with null.
        !is ContextWrapper -> null
        is HasDefaultViewModelProviderFactory -> this
        else -> baseContext.findViewModelFactoryOwner()
    }
}
