/*
 * Content-type lookup for the lazy row. It reads the list at the index, so an out-of-range index
 * throws, and it always returns null.
 */
package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

internal class ArticleItemContentType(
    val items:List<AddArticleItem>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
