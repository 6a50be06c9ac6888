/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package se.valsanix.mss.ui.cart

internal class ShoppingCartItemsContentType(
    private val contentType: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any?> {
    /**
     * An index outside the items list throws.
     */
    override fun invoke(index: Int): Any? = contentType(items.get(index))
}
