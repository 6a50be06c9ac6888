package se.valsanix.handla.shoppinglists

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelFactoryLambda(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // The owner is resolved on each call. Its default factory is used when it provides one;
    // otherwise the fragment's default factory is used.
    val stackOwner = ownerDelegate.value
    return ((stackOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
      ?: fragment.defaultViewModelProviderFactory
  }
}
