package se.valsanix.handla.shoppinglists

import se.valsanix.handla.shoppinglists.adapter.AddArticleItem

// Maps a list index to the key of the article at that position.
internal class ArticleItemKey(
    val key: (Int, AddArticleItem) -> Any,
    val items: List<AddArticleItem>
) : Function1<Int, Any> {
    /**
     * Throws if index is outside items, as the list lookup does.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
