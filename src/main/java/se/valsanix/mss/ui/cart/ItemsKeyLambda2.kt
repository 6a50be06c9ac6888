/*
 * Maps an index to the key of the item at that position in items, using the given key function.
 */
package se.valsanix.mss.ui.cart

import kotlin.jvm.internal.Lambda

class ItemsKeyLambda2(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
