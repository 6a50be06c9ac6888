/*
 * Maps a lazy list index to a key computed from that item.
 */
package se.valsanix.mss.ui.cart

private class ClickToScanKeyOf(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
