/*
 * LiveData observer that forwards each value to a lambda. Equality and hash follow that lambda, so
 * two wrappers of the same function count as one observer.
 */
package se.valsanix.handla.shoppinglists

import androidx.lifecycle.Observer

private class ChangeObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is ChangeObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
