package se.valsanix.mss.ui.purchase

/**
 * Key provider for LazyColumn items in the purchase receipt.
 *
 * Applies a `key` extractor to the element at the given index of the backing `items` list.
 */
class PurchaseReceiptItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException. The key extractor may receive a
        // null element.
        return key(items[index])
    }
}
