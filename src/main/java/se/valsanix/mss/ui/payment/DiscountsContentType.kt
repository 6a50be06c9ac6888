/*
 * Returns the content type of the list item at an index.
 */
package se.valsanix.mss.ui.payment

class DiscountsContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
