/*
 * Maps a lazy list index to the content type of that item.
 */
package se.valsanix.mss.ui.cart

private class ClickToScanContentTypeOf(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
