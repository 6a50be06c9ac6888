package se.valsanix.handla.shoppinglists

import androidx.fragment.app.Fragment

/**
 * Returns the given fragment as the ViewModel store owner each time it is invoked.
 */
internal class ViewModelOwnerLambda(private val fragment: Fragment) : () -> Fragment {
  override fun invoke() = fragment
}
