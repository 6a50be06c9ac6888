/*
 * Helpers that get view models through the shared factory, scoped to an activity, a fragment or
 * the current Compose owner.
 */
package se.valsanix.mss.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Must be assigned before any of these helpers runs or any lazy value is first read, or access
 * throws.
 */
lateinit var mssViewModelFactory: MSSViewModelFactory

inline fun<reified T: ViewModel> Fragment.lazyViewModelActivityScope(): Lazy<T> {
  // Uses the host activity as owner, so fragments of that activity share one instance.
  return lazy { ViewModelProvider(requireActivity(), mssViewModelFactory)[T::class.java] }
}

inline fun <reified T : ViewModel> ComponentActivity.lazyViewModelActivityScope(): Lazy<T> {
  return lazy { ViewModelProvider(this, mssViewModelFactory)[T::class.java] }
}

inline fun<reified T: ViewModel> Fragment.lazyViewModel(): Lazy<T> {
  // Scoped to this fragment alone.
  return lazy { ViewModelProvider(this, mssViewModelFactory)[T::class.java] }
}
@Composable
inline fun <reified T : ViewModel> navBackStackEntryViewModel(key: String? = null): T {
  // The owner is the current LocalViewModelStoreOwner, such as a navigation back stack entry; the
  // key keeps several instances of one class apart.
  return viewModel(key = key, factory = mssViewModelFactory)
}
