/*
 * Maps a list index to the key computed for that item, and throws on out-of-range indices.
 */
package se.valsanix.mss.ui.cart

internal class ShoppingCartItemsKey(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items.get(index))
}
