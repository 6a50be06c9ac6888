/*
 * Builds an item's key by passing its index and list item to the key function.
 */
package se.valsanix.mss.ui.purchase

internal class IndexedKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(index, items[index])
}
