/*
 * Adapts a function into a LiveData Observer whose equality and hash follow the wrapped function,
 * so separate wrappers of one function match.
 */
package se.valsanix.handla.recipes

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class RecipeDetailViewModelSamObserver<T : Any?>(
    private val func: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        func

    override fun onChanged(value: T) = func(value)

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter with an equal delegate counts as
        // equal.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
